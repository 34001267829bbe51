/*
 * Forwards every PaymentMethod it accepts to onPaymentMethodSelected on the MarketActivity given
 * to create; the cast throws ClassCastException for other types, and accept declares no checked
 * exception.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MarketSelectConsumer implements Consumer {

    private final MarketActivity activity;

    private MarketSelectConsumer(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object paymentMethod) {
        activity.onPaymentMethodSelected((ir.qualerix.stars.model.PaymentMethod) paymentMethod);
    }

    public static Consumer create(MarketActivity activity) {
        return new MarketSelectConsumer(activity);
    }
}
