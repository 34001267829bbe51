/*
 * Predicate bound to one string at creation; test casts each item to PaymentMethod and returns
 * MarketActivity.hasPackage for that string and item. A non-PaymentMethod item throws
 * ClassCastException.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Predicate;

final class MarketPackagePredicate implements Predicate {

    private final String name;

    private MarketPackagePredicate(String name) {
        this.name = name;
    }

    @Override
    public boolean test(Object paymentMethod) throws Exception {
        return MarketActivity.hasPackage(name, (ir.qualerix.stars.model.PaymentMethod) paymentMethod);
    }

    public static Predicate create(String name) {
        return new MarketPackagePredicate(name);
    }
}
