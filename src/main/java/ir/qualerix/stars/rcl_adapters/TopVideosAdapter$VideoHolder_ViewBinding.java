/*
 * Connects a top-video row holder to its five layout views by id and clears them again on unbind.
 * No listeners are attached here, because the holder handles clicks on the row itself. Both
 * top-video layouts must contain each of the five ids, since a missing one fails the lookup.
 */
package ir.qualerix.stars.rcl_adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class TopVideosAdapter$VideoHolder_ViewBinding implements Unbinder {
  private TopVideosAdapter.VideoHolder target;

  public TopVideosAdapter$VideoHolder_ViewBinding(TopVideosAdapter.VideoHolder target, View source) {
    this.target = target;

    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artistName, "field 'artistName'", StyledTextView.class);
    target.artistPhoto = Utils.findRequiredViewAsType(source, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
    target.videoRate = Utils.findRequiredViewAsType(source, R.id.videoRate, "field 'videoRate'", TextView.class);
    target.playOverlay = Utils.findRequiredView(source, R.id.playOverlay, "field 'playOverlay'");
  }

  @Override
  public void unbind() {
    TopVideosAdapter.VideoHolder target = this.target;
    // Nulling target first means a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImage = null;
    target.artistName = null;
    target.artistPhoto = null;
    target.videoRate = null;
    target.playOverlay = null;
  }
}
