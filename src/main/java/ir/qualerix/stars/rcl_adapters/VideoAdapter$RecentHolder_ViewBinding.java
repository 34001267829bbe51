/*
 * Binds a RecentHolder to its layout. The constructor finds the required recyclerView child of the
 * source view and stores it in the holder. unbind clears that field and the holder reference, so
 * it can run only once.
 */
package ir.qualerix.stars.rcl_adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;

public class VideoAdapter$RecentHolder_ViewBinding implements Unbinder {
  private VideoAdapter.RecentHolder target;

  public VideoAdapter$RecentHolder_ViewBinding(VideoAdapter.RecentHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.RecentHolder target = this.target;
    // A second unbind finds target already null and throws, because this.target is cleared on the
    // line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
