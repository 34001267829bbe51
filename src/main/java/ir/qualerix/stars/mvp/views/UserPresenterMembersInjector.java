package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.model.response.UserSession;

/**
 * Assigns UserPresenter's package-visible fields from providers. Those fields must stay
 * non-private and in this package for the assignments to compile.
 */
public final class UserPresenterMembersInjector implements a.a_2<UserPresenter> {
  private final javax.a.a_2<UserService> userServiceProvider;
  private final javax.a.a_2<com.google.gson.f> gsonProvider;
  private final javax.a.a_2<UserSession> sessionStoreProvider;

  public UserPresenterMembersInjector(
      javax.a.a_2<UserService> userServiceProvider,
      javax.a.a_2<com.google.gson.f> gsonProvider,
      javax.a.a_2<UserSession> sessionStoreProvider) {  
    // These checks run only when assertions are enabled. Otherwise a null provider fails later,
    // inside a(), when injecting.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static a.a_2<UserPresenter> create(
      javax.a.a_2<UserService> userServiceProvider,
      javax.a.a_2<com.google.gson.f> gsonProvider,
      javax.a.a_2<UserSession> sessionStoreProvider) {  
      return new UserPresenterMembersInjector(userServiceProvider, gsonProvider, sessionStoreProvider);
  }

  @Override
  public void a(UserPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection. A field receives whatever instance that
    // provider yields at that moment.
    instance.userService = userServiceProvider.a();
    instance.gson = gsonProvider.a();
    instance.sessionStore = sessionStoreProvider.a();
  }
}
