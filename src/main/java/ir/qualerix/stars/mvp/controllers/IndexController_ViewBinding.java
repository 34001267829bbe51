/*
 * Connects an IndexController to its inflated layout. The constructor looks up the list, the
 * progress view and the swipe-refresh layout by id and stores them in the controller's fields, and
 * unbind clears those fields again.
 */
package ir.qualerix.stars.mvp.controllers;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;

public class IndexController_ViewBinding implements Unbinder {
  private IndexController target;

  public IndexController_ViewBinding(IndexController target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IndexController target = this.target;
    // Setting target to null on the first call makes any second unbind throw here, so each binding
    // is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.swipeRefresh = null;
  }
}
