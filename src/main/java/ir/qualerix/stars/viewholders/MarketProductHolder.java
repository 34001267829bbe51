/*
 * Row for a market product that shows the product's name and price and forwards taps on the whole
 * row to an ItemClickCallback as the adapter position.
 */
package ir.qualerix.stars.viewholders;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.qualerix.stars.R;
import ir.qualerix.stars.model.Product;
import ir.qualerix.stars.helpers.BaseViewHolder;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;
import ir.qualerix.stars.helpers.views.StyledTextView;

public class MarketProductHolder extends BaseViewHolder<Product, ItemClickCallback> implements View.OnClickListener {
    @BindView(R.id.productTitle)
    StyledTextView productTitle;

    @BindView(R.id.productPrice)
    StyledTextView productPrice;

    public MarketProductHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(Context context, Product model) {
        // String.valueOf turns the price into plain digits, with no grouping or currency added.
        productPrice.setText(String.valueOf(model.getPrice()));
        productTitle.setText(model.getName());
    }

    @Override
    public void onClick(View view) {
        // Only the position is passed; the callback has to look the Product up again.
        callback.onItemClick(getAdapterPosition());
    }
}
