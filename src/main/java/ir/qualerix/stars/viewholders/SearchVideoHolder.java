/*
 * Search-result card for a video. bindView loads the center-cropped poster and the star's circular
 * photo with Glide, then fills the star's name, view count, like count and rating. A tap anywhere
 * on the card goes to an ItemClickCallback with the adapter position.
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

public class SearchVideoHolder extends BaseViewHolder<Video, ItemClickCallback> implements View.OnClickListener {
    @BindView(R.id.videoImage)
    ImageView videoImage;

    @BindView(R.id.artistName)
    StyledTextView artistName;

    @BindView(R.id.artistPhoto)
    ImageView artistPhoto;

    @BindView(R.id.videoRate)
    TextView videoRate;

    @BindView(R.id.faveCount)
    StyledTextView faveCount;

    @BindView(R.id.playCount)
    StyledTextView playCount;

    public SearchVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(Context context, Video model) {
        // Uses the inherited mContext rather than the context parameter, so mContext must be set
        // before bindView runs.
        Glide.with(mContext)
                .load(model.getPoster())
                .centerCrop()
                .into(videoImage);

        // getStar() is called twice in this method, so the Video must carry a non-null star. The
        // photo uses a thinner 2 dp stroke than the artist rows.
        Glide.with(mContext)
                .load(model.getStar().getImage())
                .bitmapTransform(new Transformation[]{new ColoredCircleTransform(mContext,
                                -1,
                                DeviceUtils.dpToPx(2))})
                .into(artistPhoto);

        artistName.setText(model.getStar().getName());
        // Counts are shown as raw numbers through String.valueOf, with no grouping or
        // abbreviation.
        playCount.setText(String.valueOf(model.getViewCount()));
        faveCount.setText(String.valueOf(model.getLikesCount()));
        videoRate.setText(String.valueOf(model.getRate()));

    }

    @Override
    public void onClick(View view) {
        // Only the row listens for taps, so the counts and photo have no separate actions.
        callback.onItemClick(getAdapterPosition());
    }

}
