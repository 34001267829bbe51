package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class MainProgressConsumer implements Consumer {
  private final MainActivity activity;

  private MainProgressConsumer(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Items must be EmptyResponse; any other type throws ClassCastException before onPaymentRequest
   * runs.
   */
  @Override
  public void accept(Object loginResponse) throws Exception {
    activity.onPaymentRequest((ir.qualerix.stars.model.EmptyResponse) loginResponse);
  }

  public static Consumer create(MainActivity activity) {
    return new MainProgressConsumer(activity);
  }
}
