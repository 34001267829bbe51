/*
 * Delivers each EmptyResponse item from a stream to MainActivity.onPaymentRequest; for any other
 * item type, the cast in accept throws ClassCastException before the activity is called.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MainPaymentConsumer implements Consumer {
  private final MainActivity activity;

  private MainPaymentConsumer(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object request) throws Exception {
    activity.onPaymentRequest((ir.qualerix.stars.model.EmptyResponse) request);
  }

  public static Consumer create(MainActivity activity) {
    return new MainPaymentConsumer(activity);
  }
}
