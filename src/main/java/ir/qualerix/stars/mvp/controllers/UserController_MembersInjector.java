/*
 * Supplies the four fields that UserController reads in onAttach and later, as a
 * dagger.MembersInjector for that class. create only forwards its providers to the constructor,
 * which keeps them. Each injectMembers call then takes one value from each provider and writes
 * session, gson, userSubject and creditSubject in that order. The target fields are
 * package-visible, which is what lets this class in the same package assign them directly.
 */
package ir.qualerix.stars.mvp.controllers;

import ir.qualerix.stars.model.EmptyResponse;
import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;

public final class UserController_MembersInjector implements dagger.MembersInjector<UserController> {
  private final javax.inject.Provider<UserSession> sessionProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<User>> userSubjectProvider;

  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<EmptyResponse>> creditSubjectProvider;

  public UserController_MembersInjector(
      javax.inject.Provider<UserSession> sessionProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<User>> userSubjectProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<EmptyResponse>> creditSubjectProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider surfaces later as
    // NullPointerException in injectMembers(UserController).
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert userSubjectProvider != null;
    this.userSubjectProvider = userSubjectProvider;
    assert creditSubjectProvider != null;
    this.creditSubjectProvider = creditSubjectProvider;
  }

  public static dagger.MembersInjector<UserController> create(
      javax.inject.Provider<UserSession> sessionProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<User>> userSubjectProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<EmptyResponse>> creditSubjectProvider) {
    return new UserController_MembersInjector(sessionProvider, gsonProvider, userSubjectProvider, creditSubjectProvider);
  }

  @Override
  public void injectMembers(UserController instance) {
    // A null target fails before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is no rollback: if a later provider throws, the fields already written keep their new
    // values.
    instance.session = sessionProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSubject = userSubjectProvider.get();
    instance.creditSubject = creditSubjectProvider.get();
  }
}
