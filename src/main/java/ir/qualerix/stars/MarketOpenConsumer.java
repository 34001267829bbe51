/*
 * Casts each accepted item to PaymentMethod and calls paymentMethodOpen on the bound
 * MarketActivity; accept declares no checked exception, so paymentMethodOpen must throw none.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MarketOpenConsumer implements Consumer {

    private final MarketActivity activity;

    private MarketOpenConsumer(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object paymentMethod) {
        activity.paymentMethodOpen((ir.qualerix.stars.model.PaymentMethod) paymentMethod);
    }

    public static Consumer create(MarketActivity activity) {
        return new MarketOpenConsumer(activity);
    }
}
