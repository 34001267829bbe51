/*
 * Dagger members injector for IndexController that sets three fields from providers: a video
 * publish subject, an artist publish subject and a TimelinePresenter. The providers are captured
 * once at construction, and every injectMembers call asks each of them for a value again. How
 * those providers are scoped therefore decides whether controllers share the same subjects and
 * presenter.
 */
package ir.qualerix.stars.mvp.controllers;

public final class IndexControllerMembersInjector implements dagger.MembersInjector<IndexController> {
  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Video>> videoSubjectProvider;

  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> artistSubjectProvider;

  private final javax.inject.Provider<ir.qualerix.stars.mvp.presenters.TimelinePresenter> presenterProvider;

  public IndexControllerMembersInjector(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Video>> videoSubjectProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> artistSubjectProvider,
      javax.inject.Provider<ir.qualerix.stars.mvp.presenters.TimelinePresenter> presenterProvider) {
    // These asserts run only when assertions are enabled, so in ordinary runs a null provider is
    // stored here and fails later, at injection time.
    assert videoSubjectProvider != null;
    this.videoSubjectProvider = videoSubjectProvider;
    assert artistSubjectProvider != null;
    this.artistSubjectProvider = artistSubjectProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<IndexController> create(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Video>> videoSubjectProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> artistSubjectProvider,
      javax.inject.Provider<ir.qualerix.stars.mvp.presenters.TimelinePresenter> presenterProvider) {
    return new IndexControllerMembersInjector(
        videoSubjectProvider, artistSubjectProvider, presenterProvider);
  }

  @java.lang.Override
  public void injectMembers(IndexController instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order video subject, artist subject, presenter, with one get call
    // each per injection.
    instance.videoSubject = videoSubjectProvider.get();
    instance.artistSubject = artistSubjectProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
