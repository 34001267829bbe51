/*
 * Wires the artists row holder to its layout. The constructor looks up the nested RecyclerView by
 * id and stores it on the holder, and unbind clears it once.
 */
package ir.qualerix.stars.rcl_adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;

public class ArtistsVideoAdapter$ArtistsHolder_ViewBinding implements Unbinder {
  private ArtistsVideoAdapter.ArtistsHolder target;

  public ArtistsVideoAdapter$ArtistsHolder_ViewBinding(ArtistsVideoAdapter.ArtistsHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtistsVideoAdapter.ArtistsHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
