package ir.qualerix.stars.mvp.controllers;

import ir.qualerix.stars.model.EmptyResponse;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.UserSession;

/**
 * Sets ArtistController's fields from providers, whose names differ from the fields they fill.
 */
public final class ArtistController_MembersInjector implements a.a_2<ArtistController> {
  private final javax.a.a_2<io.reactivex.i.a_2<Video>> videoClicksProvider;

  private final javax.a.a_2<UserSession> sessionProvider;

  private final javax.a.a_2<io.reactivex.i.a_2<EmptyResponse>> creditSubjectProvider;

  public ArtistController_MembersInjector(
      javax.a.a_2<io.reactivex.i.a_2<Video>> videoClicksProvider,
      javax.a.a_2<UserSession> sessionProvider,
      javax.a.a_2<io.reactivex.i.a_2<EmptyResponse>> creditSubjectProvider) {
    // These asserts are checked only with assertions enabled. With them off, a null provider fails
    // only on injection.
    assert videoClicksProvider != null;
    this.videoClicksProvider = videoClicksProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert creditSubjectProvider != null;
    this.creditSubjectProvider = creditSubjectProvider;
  }

  public static a.a_2<ArtistController> create(
      javax.a.a_2<io.reactivex.i.a_2<Video>> videoClicksProvider,
      javax.a.a_2<UserSession> sessionProvider,
      javax.a.a_2<io.reactivex.i.a_2<EmptyResponse>> creditSubjectProvider) {
    return new ArtistController_MembersInjector(videoClicksProvider, sessionProvider, creditSubjectProvider);
  }

  @Override
  public void a(ArtistController instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The video click subject goes to videoSelectSubject and the session to sessionStore. The
    // EmptyResponse subject from creditSubjectProvider is stored as loginRequestSubject.
    instance.videoSelectSubject = videoClicksProvider.a();
    instance.sessionStore = sessionProvider.a();
    instance.loginRequestSubject = creditSubjectProvider.a();
  }
}
