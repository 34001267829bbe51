/*
 * ActivityCallback adapter whose call method invokes showPaymentPanel on the MainActivity passed
 * to create.
 */
package ir.qualerix.stars;

import ir.qualerix.stars.helpers.ActivityCallback;

final class MainPaymentPanelAction implements ActivityCallback {
  private final MainActivity activity;

  private MainPaymentPanelAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.showPaymentPanel();
  }

  public static ActivityCallback create(MainActivity activity) {
    return new MainPaymentPanelAction(activity);
  }
}
