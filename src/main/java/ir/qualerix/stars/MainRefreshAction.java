package ir.qualerix.stars;

import ir.qualerix.stars.helpers.ActivityCallback;

/**
 * Each call re-runs checkBalance on the captured activity, which must still be valid.
 */
final class MainRefreshAction implements ActivityCallback {
  private final MainActivity activity;

  private MainRefreshAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.checkBalance();
  }

  public static ActivityCallback create(MainActivity activity) {
    return new MainRefreshAction(activity);
  }
}
