/*
 * Binds a VideoHolder to its inflated layout and wires its clicks. The constructor assigns ten
 * required child views to holder fields and gives artistName, artistPhoto, playBtn and shareBtn
 * debouncing click listeners. Each listener forwards to the holder's onClick, whose switch tells
 * the views apart by id. The four clickable views are kept in fields so that unbind can detach
 * their listeners after nulling the holder's fields, and unbind may run only once.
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

public class VideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  private VideoAdapter.VideoHolder target;

  /**
   * These four fields keep the views that got listeners; playBtn and shareBtn are not holder
   * fields, so unbind could not reach them any other way.
   */
  private View artistNameView;

  private View artistPhotoView;

  private View playBtnView;

  private View shareBtnView;

  public VideoAdapter$VideoHolder_ViewBinding(final VideoAdapter.VideoHolder target, View source) {
    this.target = target;

    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    View view;
    // The view is fetched once untyped and then cast, so the same instance becomes the holder
    // field and carries the click listener.
    view = Utils.findRequiredView(source, R.id.artistName, "field 'artistName' and method 'onClick'");
    target.artistName = Utils.castView(view, R.id.artistName, "field 'artistName'", StyledTextView.class);
    artistNameView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, which hands the
    // clicked view to the holder.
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
    target.faveCount = Utils.findRequiredViewAsType(source, R.id.faveCount, "field 'faveCount'", StyledTextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.playCount, "field 'playCount'", StyledTextView.class);
    target.faveBtn = Utils.findRequiredViewAsType(source, R.id.faveBtn, "field 'faveBtn'", LikeButton.class);
    target.playOverlay = Utils.findRequiredView(source, R.id.playOverlay, "field 'playOverlay'");
    target.artistName2 = Utils.findRequiredViewAsType(source, R.id.artistName2, "field 'artistName2'", StyledTextView.class);
    target.videoDescription = Utils.findRequiredViewAsType(source, R.id.videoDescription, "field 'videoDescription'", StyledTextView.class);
    // playBtn and shareBtn are looked up only to attach listeners; the holder has no field for
    // either.
    view = Utils.findRequiredView(source, R.id.playBtn, "method 'onClick'");
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImage = null;
    target.artistName = null;
    target.artistPhoto = null;
    target.videoRate = null;
    target.faveCount = null;
    target.playCount = null;
    target.faveBtn = null;
    target.playOverlay = null;
    target.artistName2 = null;
    target.videoDescription = null;

    // Clearing the listeners releases the anonymous classes that captured target, so these views
    // stop calling into the unbound holder.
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
