/*
 * Binding class for SearchArtistHolder. The constructor finds four views by id in the item layout,
 * casts each to its field type and stores it in the holder. unbind nulls them and throws if called
 * twice. The followBtn field is filled from R.id.statusImage, so the field name and the view id
 * differ.
 */
package ir.qualerix.stars.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class SearchArtistHolder_ViewBinding implements Unbinder {
  private SearchArtistHolder target;

  public SearchArtistHolder_ViewBinding(SearchArtistHolder target, View source) {
    this.target = target;

    target.artistPhoto = Utils.findRequiredViewAsType(source, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artistName, "field 'artistName'", StyledTextView.class);
    target.artistPrice = Utils.findRequiredViewAsType(source, R.id.artistPrice, "field 'artistPrice'", StyledTextView.class);
    // Must use the same id that SearchArtistHolder.onClick checks, or follow taps would be handled
    // as artist selection.
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'followBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchArtistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding is spent; a second unbind throws above.
    this.target = null;

    target.artistPhoto = null;
    target.artistName = null;
    target.artistPrice = null;
    target.followBtn = null;
  }
}
