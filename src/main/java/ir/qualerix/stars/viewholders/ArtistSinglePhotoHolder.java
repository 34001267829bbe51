/*
 * ButterKnife fills the single bound view in the constructor. bindView passes the Artist's image
 * value to Glide. The whole item view forwards taps through the inherited callback field.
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
import ir.qualerix.stars.helpers.BaseViewHolder;
import ir.qualerix.stars.helpers.ColoredCircleTransform;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;

/**
 * Shows only an artist's photo. Taps go to ItemClickCallback.onItemClick with the adapter position.
 */
public class ArtistSinglePhotoHolder extends BaseViewHolder<Artist, ItemClickCallback> implements View.OnClickListener {

    /**
     * The only bound view; R.id.artistPhoto must exist in the item layout, or the binding
     * constructor throws.
     */
    @BindView(R.id.artistPhoto)
    ImageView artistPhoto;

    public ArtistSinglePhotoHolder(View itemView) {
        super(itemView);
        // Has to run before bindView reads artistPhoto, which stays null until ButterKnife sets
        // it.
        ButterKnife.bind(this, itemView);
        // The row itself is the listener's view, so a tap anywhere in the cell counts.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(Context context, Artist model) {
        // Uses ColoredCircleTransform with a 4 dp stroke in the artist stroke colour, like
        // the other artist rows.
        Glide.with(context)
                .load(model.getImage())
                .bitmapTransform(new Transformation[]{new ColoredCircleTransform(context,
                        context.getResources().getColor(R.color.artist_single_photo_stroke),
                        DeviceUtils.dpToPx(4))})
                .into(artistPhoto);
    }

    @Override
    public void onClick(View view) {
        // callback is used directly, so it has to be set before the first tap.
        callback.onItemClick(getAdapterPosition());
    }
}
