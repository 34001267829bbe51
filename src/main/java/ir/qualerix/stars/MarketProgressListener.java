package ir.qualerix.stars;

import ir.qualerix.stars.helpers.listeners.ProgressCallback;

final class MarketProgressListener implements ProgressCallback {

    private final MarketActivity activity;

    private MarketProgressListener(MarketActivity activity) {
        this.activity = activity;
    }

    /**
     * The progress value is passed unchanged as the argument to selectPaymentMethod; no range
     * check happens here.
     */
    @Override
    public void onItemClick(int progress) {
        activity.selectPaymentMethod(progress);
    }

    public static ProgressCallback create(MarketActivity activity) {
        return new MarketProgressListener(activity);
    }
}
