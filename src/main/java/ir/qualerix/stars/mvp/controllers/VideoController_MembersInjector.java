package ir.qualerix.stars.mvp.controllers;

import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.UserSession;

/**
 * Sets VideoController's videoClicks, artistClicks and session fields, each taken from its own
 * provider.
 */
public final class VideoController_MembersInjector implements a.a_2<VideoController> {
  private final javax.a.a_2<io.reactivex.i.a_2<Video>> videoClicksProvider;

  private final javax.a.a_2<io.reactivex.i.a_2<Artist>> artistClicksProvider;

  private final javax.a.a_2<UserSession> sessionProvider;

  public VideoController_MembersInjector(
      javax.a.a_2<io.reactivex.i.a_2<Video>> videoClicksProvider,
      javax.a.a_2<io.reactivex.i.a_2<Artist>> artistClicksProvider,
      javax.a.a_2<UserSession> sessionProvider) {
    // These asserts are checked only with assertions enabled. With them off, a null provider fails
    // only on injection.
    assert videoClicksProvider != null;
    this.videoClicksProvider = videoClicksProvider;
    assert artistClicksProvider != null;
    this.artistClicksProvider = artistClicksProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static a.a_2<VideoController> create(
      javax.a.a_2<io.reactivex.i.a_2<Video>> videoClicksProvider,
      javax.a.a_2<io.reactivex.i.a_2<Artist>> artistClicksProvider,
      javax.a.a_2<UserSession> sessionProvider) {
    return new VideoController_MembersInjector(videoClicksProvider, artistClicksProvider, sessionProvider);
  }

  @Override
  public void a(VideoController instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The video and artist subjects come from separate providers, so the two click streams stay
    // distinct.
    instance.videoClicks = videoClicksProvider.a();
    instance.artistClicks = artistClicksProvider.a();
    instance.session = sessionProvider.a();
  }
}
