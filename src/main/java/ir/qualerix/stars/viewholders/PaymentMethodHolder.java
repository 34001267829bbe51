/*
 * Row for a payment option. It shows the method's name and loads its logo through Glide, drawing
 * the logo in grayscale when the method is unavailable. Taps on the row go to an ItemClickCallback
 * as the adapter position.
 */
package ir.qualerix.stars.viewholders;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ir.qualerix.stars.R;
import ir.qualerix.stars.model.PaymentMethod;
import ir.qualerix.stars.helpers.BaseViewHolder;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class PaymentMethodHolder extends BaseViewHolder<PaymentMethod, ItemClickCallback> implements View.OnClickListener {

    @BindView(R.id.name)
    StyledTextView name;

    @BindView(R.id.logo)
    ImageView logo;

    public PaymentMethodHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }


    @Override
    public void bindView(Context context, PaymentMethod model) {
        name.setText(model.getName());
        Glide.with(context)
                .load(Integer.valueOf(model.getLogo()))
                .into(logo);

        // Unavailable methods are shown in grayscale
        if (model.isAvailable()){
            // Needed because holders are reused: without it, a row bound after an unavailable
            // method would stay gray.
            logo.clearColorFilter();
        }else{
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 removes all colour and keeps brightness, which gives the gray look.
            matrix.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
            logo.setColorFilter(cf);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are reported even for unavailable methods; the callback has to check isAvailable
        // itself.
        callback.onItemClick(getAdapterPosition());
    }
}
