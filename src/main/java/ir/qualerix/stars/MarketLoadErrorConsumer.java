/*
 * Passes each Throwable it receives to showPaymentMethodError on the MarketActivity given to
 * create, so an RxJava error path reaches the activity; other item types throw ClassCastException.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MarketLoadErrorConsumer implements Consumer {

    private final MarketActivity activity;

    private MarketLoadErrorConsumer(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        activity.showPaymentMethodError((Throwable) throwable);
    }

    public static Consumer create(MarketActivity activity) {
        return new MarketLoadErrorConsumer(activity);
    }
}
