/*
 * Binds a RelatedVideoHolder to its inflated row. The constructor finds each required child of the
 * source view by id and assigns it to the matching holder field, and unbind reverses this by
 * nulling every field. This binding sets no listeners, so unbind has only references to clear.
 */
package ir.qualerix.stars.rcl_adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class VideoAdapter$RelatedVideoHolder_ViewBinding implements Unbinder {
  private VideoAdapter.RelatedVideoHolder target;

  public VideoAdapter$RelatedVideoHolder_ViewBinding(VideoAdapter.RelatedVideoHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the error raised when the id is missing from the layout, so
    // the row layout must contain all nine ids.
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artistName, "field 'artistName'", StyledTextView.class);
    target.artistName2 = Utils.findRequiredViewAsType(source, R.id.artistName2, "field 'artistName2'", StyledTextView.class);
    target.artistPhoto = Utils.findRequiredViewAsType(source, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
    target.videoRate = Utils.findRequiredViewAsType(source, R.id.videoRate, "field 'videoRate'", StyledTextView.class);
    target.faveCount = Utils.findRequiredViewAsType(source, R.id.faveCount, "field 'faveCount'", StyledTextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.playCount, "field 'playCount'", StyledTextView.class);
    // playOverlay uses the untyped lookup, so any View subclass is accepted for it.
    target.playOverlay = Utils.findRequiredView(source, R.id.playOverlay, "field 'playOverlay'");
    target.videoDescription = Utils.findRequiredViewAsType(source, R.id.videoDescription, "field 'videoDescription'", StyledTextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.RelatedVideoHolder target = this.target;
    // Calling unbind twice throws here, because this.target is nulled just below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImage = null;
    target.artistName = null;
    target.artistName2 = null;
    target.artistPhoto = null;
    target.videoRate = null;
    target.faveCount = null;
    target.playCount = null;
    target.playOverlay = null;
    target.videoDescription = null;
  }
}
