/*
 * Binding class for ArtistHolder. The constructor finds each view by id in the item view, casts it
 * to the field's type and stores it in the holder, and unbind sets those fields back to null.
 * findRequiredViewAsType throws if an id is missing or the view has another type, so the layout
 * must contain all five ids.
 */
package ir.qualerix.stars.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class ArtistHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ArtistHolder target;

  public ArtistHolder_ViewBinding(ArtistHolder target, View source) {
    this.target = target;

    target.artistPhoto = Utils.findRequiredViewAsType(source, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artistName, "field 'artistName'", StyledTextView.class);
    target.artistPrice = Utils.findRequiredViewAsType(source, R.id.artistPrice, "field 'artistPrice'", StyledTextView.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'statusImage'", ImageView.class);
    target.remainingTime = Utils.findRequiredViewAsType(source, R.id.remainingTime, "field 'remainingTime'", StyledTextView.class);
  }

  @Override
  public void unbind() {
    ArtistHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistPhoto = null;
    target.artistName = null;
    target.artistPrice = null;
    target.statusImage = null;
    target.remainingTime = null;
  }
}
