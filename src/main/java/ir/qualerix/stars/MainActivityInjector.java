/*
 * Fills MainActivity's injected fields from eight javax.inject Providers handed in at
 * construction. The create factory and the constructor only store the providers, and nothing is
 * fetched until injectMembers runs. That method calls get on each provider once and writes the
 * results straight into the activity's fields, so those fields must be reachable from this
 * package. The activity should be injected before any code reads those fields.
 */
package ir.qualerix.stars;

import ir.qualerix.stars.api.VideoService;

public final class MainActivityInjector implements dagger.MembersInjector<MainActivity> {
  /**
   * Supplies the PublishSubject of Video written to MainActivity.videoSubject; the other subject
   * providers below follow the same pattern, one per model type.
   */
  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Video>> videoSubjectProvider;

  /**
   * The starSubject field receives a subject of Artist items.
   */
  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> starSubjectProvider;

  /**
   * The element type here is Feed, and the subject lands in the field named errorSubject.
   */
  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Feed>> errorSubjectProvider;

  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.User>> userSubjectProvider;

  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.EmptyResponse>> paymentSubjectProvider;

  /**
   * Source of the UserSession stored in MainActivity.account.
   */
  private final javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> accountProvider;

  private final javax.inject.Provider<VideoService> videoServiceProvider;

  private final javax.inject.Provider<ir.qualerix.stars.mvp.views.UserPresenter> presenterProvider;

  public MainActivityInjector(javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Video>> videoSubjectProvider, javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> starSubjectProvider, javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Feed>> errorSubjectProvider, javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.User>> userSubjectProvider, javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.EmptyResponse>> paymentSubjectProvider, javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> accountProvider, javax.inject.Provider<VideoService> videoServiceProvider, javax.inject.Provider<ir.qualerix.stars.mvp.views.UserPresenter> presenterProvider) {
    // These assert checks run only when the JVM enables assertions; otherwise a null provider is
    // stored silently and fails later with NullPointerException on get inside injectMembers.
    assert videoSubjectProvider != null;
    this.videoSubjectProvider = videoSubjectProvider;
    assert starSubjectProvider != null;
    this.starSubjectProvider = starSubjectProvider;
    assert errorSubjectProvider != null;
    this.errorSubjectProvider = errorSubjectProvider;
    assert userSubjectProvider != null;
    this.userSubjectProvider = userSubjectProvider;
    assert paymentSubjectProvider != null;
    this.paymentSubjectProvider = paymentSubjectProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert videoServiceProvider != null;
    this.videoServiceProvider = videoServiceProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface; it adds no
   * logic beyond the constructor.
   */
  public static dagger.MembersInjector<MainActivity> create(javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Video>> videoSubjectProvider, javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> starSubjectProvider, javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Feed>> errorSubjectProvider, javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.User>> userSubjectProvider, javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.EmptyResponse>> paymentSubjectProvider, javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> accountProvider, javax.inject.Provider<VideoService> videoServiceProvider, javax.inject.Provider<ir.qualerix.stars.mvp.views.UserPresenter> presenterProvider) {
    return new MainActivityInjector(videoSubjectProvider, starSubjectProvider, errorSubjectProvider, userSubjectProvider, paymentSubjectProvider, accountProvider, videoServiceProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target is rejected explicitly, so the error message names the cause rather than
    // appearing as a bare NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call runs get again, so whether the activity receives a shared or a fresh
    // object depends entirely on each provider's scope.
    instance.videoSubject = videoSubjectProvider.get();
    instance.starSubject = starSubjectProvider.get();
    instance.errorSubject = errorSubjectProvider.get();
    instance.userSubject = userSubjectProvider.get();
    instance.paymentSubject = paymentSubjectProvider.get();
    instance.account = accountProvider.get();
    instance.videoService = videoServiceProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
