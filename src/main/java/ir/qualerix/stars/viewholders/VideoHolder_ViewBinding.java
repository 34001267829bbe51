/*
 * Connects a VideoHolder to its layout. The constructor finds each required view by id, casts it
 * and stores it in the holder's fields. For the artist name, artist photo and play button it also
 * installs debounced listeners that forward to VideoHolder.onClick. Those three views are kept so
 * that unbind can remove their listeners; unbind clears every holder field and may run only once.
 */
package ir.qualerix.stars.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class VideoHolder_ViewBinding implements Unbinder {
  private VideoHolder target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the holder
   * fields are cleared.
   */
  private View artistNameView;

  private View artistPhotoView;

  private View playBtnView;

  public VideoHolder_ViewBinding(final VideoHolder target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout, or has the wrong type, throws
    // IllegalStateException naming the field, so a layout lacking any of these ids fails at
    // construction.
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.artistName, "field 'artistName' and method 'onClick'");
    target.artistName = Utils.castView(view, R.id.artistName, "field 'artistName'", StyledTextView.class);
    artistNameView = view;
    // The debouncing listener drops further taps until the current one has been handled, then
    // passes the tapped view to VideoHolder.onClick, whose switch tells the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artistPhoto, "field 'artistPhoto' and method 'onClick'");
    target.artistPhoto = Utils.castView(view, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
    artistPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoRate = Utils.findRequiredViewAsType(source, R.id.videoRate, "field 'videoRate'", TextView.class);
    target.playOverlay = Utils.findRequiredView(source, R.id.playOverlay, "field 'playOverlay'");
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.followBtn, "field 'followBtn'", StyledTextView.class);
    view = Utils.findRequiredView(source, R.id.playBtn, "field 'playBtn' and method 'onClick'");
    target.playBtn = Utils.castView(view, R.id.playBtn, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoLabel = Utils.findRequiredViewAsType(source, R.id.videoLabel, "field 'videoLabel'", StyledTextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoHolder target = this.target;
    // Because target is cleared first, a second unbind throws here instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImage = null;
    target.artistName = null;
    target.artistPhoto = null;
    target.videoRate = null;
    target.playOverlay = null;
    target.followBtn = null;
    target.playBtn = null;
    target.videoLabel = null;
    target.duration = null;

    // Listeners are removed so the views stop calling into the holder after unbinding.
    artistNameView.setOnClickListener(null);
    artistNameView = null;
    artistPhotoView.setOnClickListener(null);
    artistPhotoView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
  }
}
