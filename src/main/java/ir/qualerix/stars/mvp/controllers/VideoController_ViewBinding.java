/*
 * Created by ButterKnife.bind in VideoController.onCreateView and returned as its Unbinder. The
 * constructor looks up three views in the inflated layout and writes them onto the controller's
 * package-visible fields. progressBar stays a plain View, so no cast is done for it.
 */
package ir.qualerix.stars.mvp.controllers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

/**
 * Binds the three controller_video views into VideoController. unbind() nulls them and throws if called
 * a second time.
 */
public class VideoController_ViewBinding implements Unbinder {
  private VideoController target;

  public VideoController_ViewBinding(VideoController target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = butterknife.internal.Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.pageTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", StyledTextView.class);
  }

  @Override
  public void unbind() {
    VideoController target = this.target;
    // target is cleared before the fields, so a second call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.pageTitle = null;
  }
}
