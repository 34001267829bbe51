/*
 * Search-result row for an artist with two click targets: the follow icon and the rest of the row.
 * bindView loads the circular photo, sets the name and price, and picks the follow icon from the
 * followed flag. onClick tells the targets apart by view id and calls onFollowClick or
 * onArtistSelected on an ArtistActionListener with the adapter position.
 */
package ir.qualerix.stars.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import ir.qualerix.stars.R;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.helpers.ColoredCircleTransform;
import ir.qualerix.stars.helpers.BaseViewHolder;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.helpers.listeners.ArtistActionListener;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class SearchArtistHolder extends BaseViewHolder<Artist, ArtistActionListener> implements View.OnClickListener {
    /**
     * The field is named followBtn but bound to R.id.statusImage; the click switch relies on that
     * same id to detect follow taps.
     */
    @BindView(R.id.statusImage)
    ImageView followBtn;

    @BindView(R.id.artistPhoto)
    ImageView artistPhoto;

    @BindView(R.id.artistName)
    StyledTextView artistName;

    @BindView(R.id.artistPrice)
    StyledTextView artistPrice;


    public SearchArtistHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        // The icon gets its own listener, so a tap on it is delivered to the icon and not also
        // handled as a row tap that selects the artist.
        followBtn.setOnClickListener(this);
    }

    @Override
    public void bindView(Context context, Artist model) {
        Glide.with(context)
                .load(model.getImage())
                .bitmapTransform(new Transformation[]{new ColoredCircleTransform(context,
                        context.getResources().getColor(R.color.artist_single_photo_stroke),
                        DeviceUtils.dpToPx(4))})
                .into(artistPhoto);

        artistName.setText(model.getName());
        artistPrice.setText(String.valueOf(model.getPrice()));

        // Both branches set the icon, so a reused row never shows the previous artist's follow
        // state.
        if (model.getFollowed()) {
            followBtn.setImageResource(R.drawable.ic_check_circle_purple_36dp);
        } else {
            followBtn.setImageResource(R.drawable.ic_text_follow_36dp);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Matches only the follow icon; a tap on the row falls through to default.
            case R.id.statusImage:
                // The followed flag is not changed here; the icon updates only when bindView runs
                // again with an updated Artist.
                callback.onFollowClick(getAdapterPosition());
                break;
            default:
                callback.onArtistSelected(getAdapterPosition());
                break;
        }
    }
}
