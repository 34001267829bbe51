package ir.qualerix.stars;

import ir.qualerix.stars.helpers.listeners.ItemClickCallback;

final class MarketItemClickListener implements ItemClickCallback {

    private final MarketActivity activity;

    private MarketItemClickListener(MarketActivity activity) {
        this.activity = activity;
    }

    /**
     * The position is passed unchanged as the argument to selectPaymentMethod; no range
     * check happens here.
     */
    @Override
    public void onItemClick(int position) {
        activity.selectPaymentMethod(position);
    }

    public static ItemClickCallback create(MarketActivity activity) {
        return new MarketItemClickListener(activity);
    }
}
