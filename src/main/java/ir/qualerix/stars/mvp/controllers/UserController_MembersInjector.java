package ir.qualerix.stars.mvp.controllers;

import ir.qualerix.stars.model.EmptyResponse;
import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;

/**
 * Sets UserController's session, gson, userSubject and creditSubject fields, each taken from its
 * own provider.
 */
public final class UserController_MembersInjector implements a.a_2<UserController> {
  private final javax.a.a_2<UserSession> sessionProvider;

  private final javax.a.a_2<com.google.gson.f> gsonProvider;

  private final javax.a.a_2<io.reactivex.i.a_2<User>> userSubjectProvider;

  private final javax.a.a_2<io.reactivex.i.a_2<EmptyResponse>> creditSubjectProvider;

  public UserController_MembersInjector(
      javax.a.a_2<UserSession> sessionProvider,
      javax.a.a_2<com.google.gson.f> gsonProvider,
      javax.a.a_2<io.reactivex.i.a_2<User>> userSubjectProvider,
      javax.a.a_2<io.reactivex.i.a_2<EmptyResponse>> creditSubjectProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider surfaces later as
    // NullPointerException in a(UserController).
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert userSubjectProvider != null;
    this.userSubjectProvider = userSubjectProvider;
    assert creditSubjectProvider != null;
    this.creditSubjectProvider = creditSubjectProvider;
  }

  public static a.a_2<UserController> create(
      javax.a.a_2<UserSession> sessionProvider,
      javax.a.a_2<com.google.gson.f> gsonProvider,
      javax.a.a_2<io.reactivex.i.a_2<User>> userSubjectProvider,
      javax.a.a_2<io.reactivex.i.a_2<EmptyResponse>> creditSubjectProvider) {
    return new UserController_MembersInjector(sessionProvider, gsonProvider, userSubjectProvider, creditSubjectProvider);
  }

  @Override
  public void a(UserController instance) {
    // A null target fails with a clear message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection. Whether repeated injections get the same
    // objects depends on the provider.
    instance.session = sessionProvider.a();
    instance.gson = gsonProvider.a();
    instance.userSubject = userSubjectProvider.a();
    instance.creditSubject = creditSubjectProvider.a();
  }
}
