/*
 * RecyclerView row for an artist. The constructor binds five views through ButterKnife, bindView
 * fills them from an Artist, and a tap anywhere on the row reports the adapter position to an
 * ArtistClickListener. The photo is loaded by Glide and cut into a circle with a 4 dp stroke. The
 * remaining-access label is hidden when the artist's value is zero; otherwise it shows whole days
 * left.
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
import ir.qualerix.stars.helpers.listeners.ArtistClickListener;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class ArtistHolder extends BaseViewHolder<Artist, ArtistClickListener> implements View.OnClickListener {

    @BindView(R.id.artistPhoto)
    ImageView artistPhoto;

    @BindView(R.id.artistName)
    StyledTextView artistName;

    @BindView(R.id.artistPrice)
    StyledTextView artistPrice;

    @BindView(R.id.statusImage)
    ImageView statusImage;

    @BindView(R.id.remainingTime)
    StyledTextView remainingTime;

    public ArtistHolder(View itemView) {
        super(itemView);
        // Must run before any bound field is used; it fills the @BindView fields through
        // ArtistHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
        // The whole row is the click target, so onClick receives itemView.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(Context context, Artist model) {
        Glide.with(context)
                .load(model.getImage())
                .bitmapTransform(new Transformation[]{new ColoredCircleTransform(context,
                                context.getResources().getColor(R.color.artist_single_photo_stroke),
                                DeviceUtils.dpToPx(4))}).into(artistPhoto);

        artistName.setText(model.getName());
        artistPrice.setText(String.valueOf(model.getPrice()));


        if (model.getAccessRemaining() == 0){
            remainingTime.setVisibility(View.GONE);
        }else{
            remainingTime.setVisibility(View.VISIBLE);
            // Whole days left until access expires
            int s =(int)(((model.getAccessRemaining() - System.currentTimeMillis() / 1000) / 86400));
            remainingTime.setText(String.valueOf(s));
        }
    }

    @Override
    public void onClick(View view) {
        // With only a default case, any clicked view leads to onArtistClick.
        switch (view.getId()) {
            default:
                // The position is read at click time, so it reflects where the row sits now, not
                // where it was bound.
                callback.onArtistClick(getAdapterPosition());
                break;
        }


    }
}
