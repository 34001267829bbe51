/*
 * Fills three package-visible fields of an ArtistController from providers it keeps since
 * construction, as a dagger.MembersInjector. create is the static factory and only forwards to the
 * constructor. Each injectMembers call then takes one value from each provider, so every injection
 * reads the providers again. Providers map to fields as videoClicks to videoSelectSubject, session
 * to sessionStore, and creditSubject to loginRequestSubject.
 */
package ir.qualerix.stars.mvp.controllers;

import ir.qualerix.stars.model.EmptyResponse;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.UserSession;

public final class ArtistController_MembersInjector implements dagger.MembersInjector<ArtistController> {
  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<Video>> videoClicksProvider;

  private final javax.inject.Provider<UserSession> sessionProvider;

  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<EmptyResponse>> creditSubjectProvider;

  public ArtistController_MembersInjector(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<Video>> videoClicksProvider,
      javax.inject.Provider<UserSession> sessionProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<EmptyResponse>> creditSubjectProvider) {
    // The asserts only check when assertions are enabled. With them off, a null provider is stored
    // and fails later at get() in injectMembers.
    assert videoClicksProvider != null;
    this.videoClicksProvider = videoClicksProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert creditSubjectProvider != null;
    this.creditSubjectProvider = creditSubjectProvider;
  }

  public static dagger.MembersInjector<ArtistController> create(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<Video>> videoClicksProvider,
      javax.inject.Provider<UserSession> sessionProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<EmptyResponse>> creditSubjectProvider) {
    return new ArtistController_MembersInjector(videoClicksProvider, sessionProvider, creditSubjectProvider);
  }

  @Override
  public void injectMembers(ArtistController instance) {
    // A null target is rejected before any provider is asked, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in this order with no rollback: if a later provider throws, the fields
    // already written keep their new values.
    instance.videoSelectSubject = videoClicksProvider.get();
    instance.sessionStore = sessionProvider.get();
    instance.loginRequestSubject = creditSubjectProvider.get();
  }
}
