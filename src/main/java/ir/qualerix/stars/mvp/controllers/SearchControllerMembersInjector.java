/*
 * Dagger members injector for SearchController that sets three fields from providers captured at
 * construction: a video publish subject, an artist publish subject stored as artistClickSubject,
 * and a UserSession stored as session. Each injectMembers call asks every provider again, so
 * provider scoping decides whether controllers share these objects.
 */
package ir.qualerix.stars.mvp.controllers;

public final class SearchControllerMembersInjector implements dagger.MembersInjector<SearchController> {
  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Video>> videoSubjectProvider;

  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> artistClickSubjectProvider;

  /**
   * Supplies the UserSession written to the controller's session field.
   */
  private final javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> paymentProvider;

  public SearchControllerMembersInjector(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Video>> videoSubjectProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> artistClickSubjectProvider,
      javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> paymentProvider) {
    // These asserts are active only when assertions are enabled. Otherwise a null provider is
    // stored and shows up as a NullPointerException at injection time.
    assert videoSubjectProvider != null;
    this.videoSubjectProvider = videoSubjectProvider;
    assert artistClickSubjectProvider != null;
    this.artistClickSubjectProvider = artistClickSubjectProvider;
    assert paymentProvider != null;
    this.paymentProvider = paymentProvider;
  }

  public static dagger.MembersInjector<SearchController> create(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Video>> videoSubjectProvider,
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> artistClickSubjectProvider,
      javax.inject.Provider<ir.qualerix.stars.model.response.UserSession> paymentProvider) {
    return new SearchControllerMembersInjector(
        videoSubjectProvider, artistClickSubjectProvider, paymentProvider);
  }

  @java.lang.Override
  public void injectMembers(SearchController instance) {
    // Null targets are rejected before any provider is used.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoSubject = videoSubjectProvider.get();
    instance.artistClickSubject = artistClickSubjectProvider.get();
    instance.session = paymentProvider.get();
  }
}
