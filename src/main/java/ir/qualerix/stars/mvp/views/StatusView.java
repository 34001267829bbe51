/*
 * View contract for a loading state, an error message, a retry control and a network-error
 * callback.
 */
package ir.qualerix.stars.mvp.views;

public interface StatusView extends com.hannesdorfmann.mosby3.mvp.MvpView {
  void showLoadingState();

  void showErrorMessage(String message);

  void hideLoadingState();

  void showRetry();

  void hideRetry();

  void onNetworkError();
}
