/*
 * Binds one Video to a list row. It loads the poster and a circular star photo, shows the duration
 * only for videos, and picks which of the overlay, play button, rate, follow button and label are
 * visible. That choice depends on whether the item is free and whether its star is followed. Taps
 * on the star's name or photo go to the listener's artist callback, and taps on the play button or
 * anywhere else on the row go to its video callback. A long press goes to the long-click callback,
 * and each callback gets the row's adapter position.
 */
package ir.qualerix.stars.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import ir.qualerix.stars.R;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.helpers.BaseViewHolder;
import ir.qualerix.stars.helpers.ColoredCircleTransform;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.helpers.listeners.VideoItemListener;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class VideoHolder extends BaseViewHolder<Video, VideoItemListener>
        implements View.OnClickListener, View.OnLongClickListener {


    @BindView(R.id.videoImage)
    ImageView videoImage;
    @BindView(R.id.artistName)
    StyledTextView artistName;
    @BindView(R.id.artistPhoto)
    ImageView artistPhoto;
    @BindView(R.id.videoRate)
    TextView videoRate;
    @BindView(R.id.playOverlay)
    View playOverlay;
    @BindView(R.id.followBtn)
    StyledTextView followBtn;
    @BindView(R.id.playBtn)
    ImageView playBtn;
    @BindView(R.id.videoLabel)
    StyledTextView videoLabel;
    @BindView(R.id.duration)
    TextView duration;

    public VideoHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields and attaches the debounced click handlers for the three
        // @OnClick views; it must run before bindView, which reads those fields.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void bindView(Context context, Video item) {
        // Images load through mContext from the base holder, not the context argument; the star
        // photo is cropped to a circle with a 2 dp white border.
        Glide.with(mContext).load(item.getPoster()).centerCrop().into(videoImage);
        Glide.with(mContext)
                .load(item.getStar().getImage())
                .bitmapTransform(new Transformation[]{new ColoredCircleTransform(mContext, Color.WHITE, DeviceUtils.dpToPx(2))})
                .into(artistPhoto);
        artistName.setText(item.getStar().getName());

        if (item.isVideo()){
            duration.setVisibility(View.VISIBLE);
            duration.setText(item.getDuration());
        }else {
            duration.setVisibility(View.GONE);
        }


        // Paid items: a followed star unlocks playing and shows the rate; otherwise the row shows
        // the follow button and the for-followers label, with play and rate hidden.
        if (!item.isFree()) {
            playOverlay.setVisibility(View.VISIBLE);

            if (item.getStar().getFollowed()){
                followBtn.setVisibility(View.GONE);
                videoLabel.setVisibility(View.GONE);
                videoRate.setVisibility(View.VISIBLE);
                playBtn.setVisibility(View.VISIBLE);
                videoRate.setText(String.valueOf(item.getRate()));
            }else {
                followBtn.setVisibility(View.VISIBLE);
                playBtn.setVisibility(View.GONE);
                videoRate.setVisibility(View.GONE);
                videoLabel.setVisibility(View.VISIBLE);
                videoLabel.setText(R.string.for_followers);
            }
        } else if (item.isVideo()) {
            // Free videos show the overlay, play button and free label, with the follow button and
            // rate hidden.
            if (item.isFree()) {
                followBtn.setVisibility(View.GONE);
                playOverlay.setVisibility(View.VISIBLE);
                videoRate.setVisibility(View.GONE);
                videoLabel.setVisibility(View.VISIBLE);
                playBtn.setVisibility(View.VISIBLE);
                videoLabel.setText(R.string.free);
            }
        } else {
            // Free items that are not videos get no overlay or rate, only the free label.
            playOverlay.setVisibility(View.GONE);
            videoRate.setVisibility(View.GONE);
            videoLabel.setVisibility(View.VISIBLE);
            videoLabel.setText(R.string.free);
        }

    }

    @OnClick({R.id.artistName, R.id.artistPhoto, R.id.playBtn})
    @Override
    public void onClick(View v) {
        // The whole row is also registered as a click target in the constructor; its id matches
        // neither artist case, so a row tap reaches default along with the play button and opens
        // the video.
        switch (v.getId()) {
            case R.id.artistName:
            case R.id.artistPhoto:
                callback.onArtistClick(getAdapterPosition());
                break;
            default:
                callback.onVideoClick(getAdapterPosition());
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press so that no click is delivered after it.
        callback.onVideoLongClick(getAdapterPosition());
        return true;
    }
}
