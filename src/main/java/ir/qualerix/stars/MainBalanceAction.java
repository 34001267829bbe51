/*
 * Adapts the ActivityCallback interface to MainActivity: each call invokes checkBalance on the
 * activity captured when the static create factory ran.
 */
package ir.qualerix.stars;

import ir.qualerix.stars.helpers.ActivityCallback;

final class MainBalanceAction implements ActivityCallback {
  private final MainActivity activity;

  private MainBalanceAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.checkBalance();
  }

  public static ActivityCallback create(MainActivity activity) {
    return new MainBalanceAction(activity);
  }
}
