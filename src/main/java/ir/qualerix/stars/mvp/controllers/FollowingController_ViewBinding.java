/*
 * Binds the following screen's recycler view, progress bar, empty-state text and page title into
 * FollowingController by resource id, and throws an exception if any of them is missing. unbind
 * nulls the fields again, and a second unbind throws because the first call clears the target.
 */
package ir.qualerix.stars.mvp.controllers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class FollowingController_ViewBinding implements Unbinder {
  private FollowingController target;

  public FollowingController_ViewBinding(FollowingController target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.noItemText = Utils.findRequiredViewAsType(source, R.id.noItemText, "field 'noItemText'", StyledTextView.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", StyledTextView.class);
  }

  @Override
  public void unbind() {
    FollowingController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No listeners are attached here, so clearing the four fields is all that unbind has to undo.
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.noItemText = null;
    target.pageTitle = null;
  }
}
