/*
 * Binds and unbinds the one view of ArtistSinglePhotoHolder. The constructor finds
 * R.id.artistPhoto, casts it to ImageView and stores it in the holder. unbind sets the field back
 * to null and throws IllegalStateException if called a second time.
 */
package ir.qualerix.stars.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;

public class ArtistSinglePhotoHolder_ViewBinding implements Unbinder {
  private ArtistSinglePhotoHolder target;

  public ArtistSinglePhotoHolder_ViewBinding(ArtistSinglePhotoHolder target, View source) {
    this.target = target;

    target.artistPhoto = Utils.findRequiredViewAsType(source, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArtistSinglePhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistPhoto = null;
  }
}
