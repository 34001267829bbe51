/*
 * Dagger's members injector for IrancellDialog. It holds one provider per injected field, and on
 * each injectMembers call it asks each provider for a value and writes it straight into the
 * dialog's package-private fields. Whether repeated calls yield the same session or subject
 * depends on the providers' scopes in the component.
 */
package ir.qualerix.stars.helpers;

import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;

/**
 * Sets IrancellDialog's user service, session and user subject from providers.
 */
public final class IrancellDialog_MembersInjector implements dagger.MembersInjector<IrancellDialog> {
  private final javax.inject.Provider<UserService> userServiceProvider;

  private final javax.inject.Provider<UserSession> sessionProvider;

  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<User>> userSubjectProvider;

  public IrancellDialog_MembersInjector(
      javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<UserSession> sessionProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<User>> userSubjectProvider) {
    // These asserts run only when assertions are enabled, which Android does not do by default; a
    // null provider otherwise surfaces only when get is called on it.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert userSubjectProvider != null;
    this.userSubjectProvider = userSubjectProvider;
  }

  public static dagger.MembersInjector<IrancellDialog> create(
      javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<UserSession> sessionProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<User>> userSubjectProvider) {
    return new IrancellDialog_MembersInjector(userServiceProvider, sessionProvider, userSubjectProvider);
  }

  @Override
  public void injectMembers(IrancellDialog instance) {
    // A null dialog is refused up front with an explicit message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.session = sessionProvider.get();
    instance.userSubject = userSubjectProvider.get();
  }
}
