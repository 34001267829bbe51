/*
 * Stateless shared RxJava Predicate over PaymentMethod items: test casts the item and returns
 * whatever MarketActivity.isAvailable reports for it.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Predicate;

final class MarketAvailablePredicate implements Predicate {
  private static final MarketAvailablePredicate instance = new MarketAvailablePredicate();

  private MarketAvailablePredicate() {
  }


  @Override
  public boolean test(Object paymentMethod) throws Exception {
    return ir.qualerix.stars.MarketActivity.isAvailable((ir.qualerix.stars.model.PaymentMethod) paymentMethod);
  }

  public static Predicate getInstance() {
    return instance;
  }
}
