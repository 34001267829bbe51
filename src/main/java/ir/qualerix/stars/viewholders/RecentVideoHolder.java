/*
 * Card for a recent video. bindView loads the center-cropped poster and the star's circular photo
 * with Glide, sets the star's name and the rating, and shows the play overlay only when the item
 * is a video. Taps go to an ItemClickCallback with the adapter position.
 */
package ir.qualerix.stars.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import ir.qualerix.stars.R;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.helpers.ColoredCircleTransform;
import ir.qualerix.stars.helpers.BaseViewHolder;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class RecentVideoHolder extends BaseViewHolder<Video, ItemClickCallback> implements View.OnClickListener {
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

    public RecentVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(Context context, Video model) {
        // Loads with the inherited mContext field, not the context parameter, so mContext must be
        // set before bindView runs.
        Glide.with(mContext)
                .load(model.getPoster())
                .centerCrop()
                .into(videoImage);

        // getStar() is called here and again for the name, so every Video bound here needs a
        // non-null star.
        Glide.with(mContext)
                .load(model.getStar().getImage())
                .bitmapTransform(new Transformation[]{new ColoredCircleTransform(mContext,
                                -1,
                                DeviceUtils.dpToPx(2))})
                .into(artistPhoto);

        artistName.setText(model.getStar().getName());
        // String.valueOf shows the rating as it is, with no rounding or formatting.
        videoRate.setText(String.valueOf(model.getRate()));

        // Both branches set visibility, so a reused card never keeps the overlay from an earlier
        // item.
        if (model.isVideo())
            playOverlay.setVisibility(View.VISIBLE);
        else
            playOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The same callback fires whether or not the item is a video.
        callback.onItemClick(getAdapterPosition());
    }

}
