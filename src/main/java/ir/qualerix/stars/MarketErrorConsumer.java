/*
 * Error consumer that casts each delivered object to Throwable and reports it through
 * onPaymentMethodLoadError on the MarketActivity supplied to create; a non-Throwable item throws
 * ClassCastException.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MarketErrorConsumer implements Consumer {

    private final MarketActivity activity;

    private MarketErrorConsumer(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        activity.onPaymentMethodLoadError((Throwable) throwable);
    }

    public static Consumer create(MarketActivity activity) {
        return new MarketErrorConsumer(activity);
    }
}
