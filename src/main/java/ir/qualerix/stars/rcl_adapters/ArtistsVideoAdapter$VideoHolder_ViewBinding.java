/*
 * Connects a video row holder to its layout views and sends clicks on four of them to the holder's
 * onClick. The constructor runs once with the inflated row and fills each view field by id. For
 * the artist name, artist photo, play button and share button it also keeps the view here and
 * attaches a listener. unbind reverses both steps: it nulls the holder's fields, then detaches and
 * drops the four kept views.
 */
package ir.qualerix.stars.rcl_adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class ArtistsVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  private ArtistsVideoAdapter.VideoHolder target;

  /**
   * The four clickable views are kept here, not only on the holder, because unbind must remove
   * their listeners after the holder's fields are already null. The share button also has no
   * holder field at all.
   */
  private View artistNameView;

  private View artistPhotoView;

  private View playBtnView;

  private View shareBtnView;

  public ArtistsVideoAdapter$VideoHolder_ViewBinding(final ir.qualerix.stars.rcl_adapters.ArtistsVideoAdapter.VideoHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from the inflated
    // layout, so the row layout must contain every id used below.
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.artistName, "field 'artistName' and method 'onClick'");
    target.artistName = Utils.castView(view, R.id.artistName, "field 'artistName'", StyledTextView.class);
    artistNameView = view;
    // The debouncing listener drops a click that follows another too closely, then passes the view
    // to onClick, which picks the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.artistPhoto, "field 'artistPhoto' and method 'onClick'");
    target.artistPhoto = Utils.castView(view, R.id.artistPhoto, "field 'artistPhoto'", ImageView.class);
    artistPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoLabel = Utils.findRequiredViewAsType(source, R.id.videoLabel, "field 'videoLabel'", TextView.class);
    target.videoRate = Utils.findRequiredViewAsType(source, R.id.videoRate, "field 'videoRate'", TextView.class);
    target.faveCount = Utils.findRequiredViewAsType(source, R.id.faveCount, "field 'faveCount'", StyledTextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.playCount, "field 'playCount'", StyledTextView.class);
    target.faveBtn = Utils.findRequiredViewAsType(source, R.id.faveBtn, "field 'faveBtn'", LikeButton.class);
    target.playOverlay = Utils.findRequiredView(source, R.id.playOverlay, "field 'playOverlay'");
    target.artistName2 = Utils.findRequiredViewAsType(source, R.id.artistName2, "field 'artistName2'", StyledTextView.class);
    target.videoDescription = Utils.findRequiredViewAsType(source, R.id.videoDescription, "field 'videoDescription'", StyledTextView.class);
    view = Utils.findRequiredView(source, R.id.playBtn, "field 'playBtn' and method 'onClick'");
    target.playBtn = Utils.castView(view, R.id.playBtn, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.followBtn, "field 'followBtn'", StyledTextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    // Only a listener is attached here, and the description names no field because the holder
    // declares none for the share button.
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArtistsVideoAdapter.VideoHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImage = null;
    target.artistName = null;
    target.artistPhoto = null;
    target.videoLabel = null;
    target.videoRate = null;
    target.faveCount = null;
    target.playCount = null;
    target.faveBtn = null;
    target.playOverlay = null;
    target.artistName2 = null;
    target.videoDescription = null;
    target.playBtn = null;
    target.followBtn = null;
    target.duration = null;

    // Listeners are removed so these views stop calling into the holder after it is released.
    artistNameView.setOnClickListener(null);
    artistNameView = null;
    artistPhotoView.setOnClickListener(null);
    artistPhotoView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
