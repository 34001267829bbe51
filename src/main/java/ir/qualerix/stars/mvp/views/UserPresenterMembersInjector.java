/*
 * Dagger members injector for UserPresenter. It holds one provider for each injected field, and
 * injectMembers assigns each provider's get() result to the matching package-private field of the
 * presenter. The static create method only forwards to the constructor. Until injectMembers runs,
 * the presenter's injected fields stay null.
 */
package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.model.response.UserSession;

public final class UserPresenterMembersInjector implements dagger.MembersInjector<UserPresenter> {
  private final javax.inject.Provider<UserService> userServiceProvider;
  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;
  private final javax.inject.Provider<UserSession> sessionStoreProvider;

  public UserPresenterMembersInjector(
      javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<UserSession> sessionStoreProvider) {  
    // These checks run only when assertions are enabled. Otherwise a null provider fails later,
    // inside injectMembers(), when injecting.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, returned under the MembersInjector
   * interface.
   */
  public static dagger.MembersInjector<UserPresenter> create(
      javax.inject.Provider<UserService> userServiceProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<UserSession> sessionStoreProvider) {  
      return new UserPresenterMembersInjector(userServiceProvider, gsonProvider, sessionStoreProvider);
  }

  @Override
  public void injectMembers(UserPresenter instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
  }
}
