/*
 * Binding class for RecentVideoHolder. The constructor looks up five views by id in the item
 * layout and stores them in the holder. unbind nulls them and throws on a second call. Four
 * lookups check and cast the view type. playOverlay uses findRequiredView, which only checks that
 * the id exists, because its field is a plain View.
 */
package ir.qualerix.stars.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class RecentVideoHolder_ViewBinding implements Unbinder {
  private RecentVideoHolder target;

  public RecentVideoHolder_ViewBinding(RecentVideoHolder target, View source) {
    this.target = target;

    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artistName, "field 'artistName'", StyledTextView.class);
    target.artistPhoto = Utils.findRequiredViewAsType(source, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
    target.videoRate = Utils.findRequiredViewAsType(source, R.id.videoRate, "field 'videoRate'", TextView.class);
    // No type check is needed here because any view can be assigned to the View field.
    target.playOverlay = Utils.findRequiredView(source, R.id.playOverlay, "field 'playOverlay'");
  }

  @Override
  public void unbind() {
    RecentVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding as cleared first makes a repeated unbind throw instead of passing
    // silently.
    this.target = null;

    target.videoImage = null;
    target.artistName = null;
    target.artistPhoto = null;
    target.videoRate = null;
    target.playOverlay = null;
  }
}
