/*
 * Writes the two click subjects and the session into a VideoController, as a
 * dagger.MembersInjector for that class. create only forwards the providers to the constructor,
 * which keeps them. Each injectMembers call then takes one value from each provider and assigns
 * videoClicks, artistClicks and session in that order.
 */
package ir.qualerix.stars.mvp.controllers;

import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.UserSession;

public final class VideoController_MembersInjector implements dagger.MembersInjector<VideoController> {
  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<Video>> videoClicksProvider;

  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<Artist>> artistClicksProvider;

  private final javax.inject.Provider<UserSession> sessionProvider;

  public VideoController_MembersInjector(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<Video>> videoClicksProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<Artist>> artistClicksProvider,
      javax.inject.Provider<UserSession> sessionProvider) {
    // The asserts only run with assertions enabled. With them off, a null provider is stored and
    // fails at get() in injectMembers.
    assert videoClicksProvider != null;
    this.videoClicksProvider = videoClicksProvider;
    assert artistClicksProvider != null;
    this.artistClicksProvider = artistClicksProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<VideoController> create(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<Video>> videoClicksProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<Artist>> artistClicksProvider,
      javax.inject.Provider<UserSession> sessionProvider) {
    return new VideoController_MembersInjector(videoClicksProvider, artistClicksProvider, sessionProvider);
  }

  @Override
  public void injectMembers(VideoController instance) {
    // A null target fails before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoClicks = videoClicksProvider.get();
    instance.artistClicks = artistClicksProvider.get();
    instance.session = sessionProvider.get();
  }
}
