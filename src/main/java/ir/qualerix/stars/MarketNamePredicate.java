/*
 * Predicate fixed to one name at creation; test casts each item to PaymentMethod and returns
 * MarketActivity.hasName for that name and item, so one instance serves one lookup.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Predicate;

final class MarketNamePredicate implements Predicate {

    private final String name;

    private MarketNamePredicate(String name) {
        this.name = name;
    }

    @Override
    public boolean test(Object paymentMethod) throws Exception {
        return MarketActivity.hasName(name, (ir.qualerix.stars.model.PaymentMethod) paymentMethod);
    }

    public static Predicate create(String name) {
        return new MarketNamePredicate(name);
    }
}
