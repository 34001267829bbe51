/*
 * Binding class for SearchVideoHolder. The constructor finds six views by id in the item layout,
 * casts each to its field type and stores it in the holder. unbind sets all six back to null.
 * findRequiredViewAsType throws if an id is missing or the view has a different type, so the
 * search video layout must contain every one of these ids.
 */
package ir.qualerix.stars.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class SearchVideoHolder_ViewBinding implements Unbinder {
  private SearchVideoHolder target;

  public SearchVideoHolder_ViewBinding(SearchVideoHolder target, View source) {
    this.target = target;

    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artistName, "field 'artistName'", StyledTextView.class);
    target.artistPhoto = Utils.findRequiredViewAsType(source, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
    // videoRate is cast to a plain TextView, unlike the StyledTextView fields, matching its
    // declared type in the holder.
    target.videoRate = Utils.findRequiredViewAsType(source, R.id.videoRate, "field 'videoRate'", TextView.class);
    target.faveCount = Utils.findRequiredViewAsType(source, R.id.faveCount, "field 'faveCount'", StyledTextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.playCount, "field 'playCount'", StyledTextView.class);
  }

  @Override
  public void unbind() {
    SearchVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of repeating the work.
    this.target = null;

    target.videoImage = null;
    target.artistName = null;
    target.artistPhoto = null;
    target.videoRate = null;
    target.faveCount = null;
    target.playCount = null;
  }
}
