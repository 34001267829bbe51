/*
 * Dagger members injector that fills the target's userSubject and session fields from two
 * providers. injectMembers rejects a null target, then asks each provider for a value on every
 * call, so each injection gets whatever the provider returns at that moment.
 */
package ir.qualerix.stars.helpers;

import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;

public final class DependencyInjector implements dagger.MembersInjector<IrancellDialogInjector> {
  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<User>> streamProvider;
  private final javax.inject.Provider<UserSession> adapterProvider;

  public DependencyInjector(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<User>> streamProvider, javax.inject.Provider<UserSession> adapterProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted and fails later in injectMembers.
    assert streamProvider != null;
    this.streamProvider = streamProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static dagger.MembersInjector<IrancellDialogInjector> create(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<User>> streamProvider, javax.inject.Provider<UserSession> adapterProvider) {
    return new DependencyInjector(streamProvider, adapterProvider);
  }

  @Override
  public void injectMembers(IrancellDialogInjector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSubject = streamProvider.get();
    instance.session = adapterProvider.get();
  }
}
