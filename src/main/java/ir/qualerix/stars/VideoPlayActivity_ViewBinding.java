package ir.qualerix.stars;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

/**
 * Connects VideoPlayActivity's player field to its layout.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // The view is required, so a missing id fails here.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", EasyVideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
