/*
 * Dagger members injector for NewPaymentController that fills its presenter field with a
 * PresenterInjector and its session field with a UserSession. Each comes from a provider captured
 * at construction.
 */
package ir.qualerix.stars.mvp.controllers;

public final class NewPaymentControllerMembersInjector implements dagger.MembersInjector<NewPaymentController> {
  private final javax.inject.Provider<ir.qualerix.stars.mvp.presenters.PresenterInjector> paymentPresenterProvider;

  /**
   * Supplies the UserSession that injectMembers writes to the controller's session field.
   */
  private final javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> paymentProvider;

  public NewPaymentControllerMembersInjector(
      javax.inject.Provider<ir.qualerix.stars.mvp.presenters.PresenterInjector> paymentPresenterProvider,
      javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> paymentProvider) {
    assert paymentPresenterProvider != null;
    this.paymentPresenterProvider = paymentPresenterProvider;
    assert paymentProvider != null;
    this.paymentProvider = paymentProvider;
  }

  public static dagger.MembersInjector<NewPaymentController> create(
      javax.inject.Provider<ir.qualerix.stars.mvp.presenters.PresenterInjector> paymentPresenterProvider,
      javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> paymentProvider) {
    return new NewPaymentControllerMembersInjector(paymentPresenterProvider, paymentProvider);
  }

  @java.lang.Override
  public void injectMembers(NewPaymentController instance) {
    // A null controller is rejected before either provider is called, so no provider work happens
    // for it.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is set before session, each from its own get call.
    instance.presenter = paymentPresenterProvider.get();
    instance.session = paymentProvider.get();
  }
}
