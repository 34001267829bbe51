/*
 * Dagger members injector that fills the artistSubject field of a FollowingController from a
 * provider captured at construction. The controller gets its artist publish subject after it is
 * built, not through its constructor.
 */
package ir.qualerix.stars.mvp.controllers;

public final class FollowingControllerMembersInjector implements dagger.MembersInjector<FollowingController> {
  private final javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> artistSubjectProvider;

  public FollowingControllerMembersInjector(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> artistSubjectProvider) {
    assert artistSubjectProvider != null;
    this.artistSubjectProvider = artistSubjectProvider;
  }

  public static dagger.MembersInjector<FollowingController> create(
      javax.inject.Provider<io.reactivex.subjects.PublishSubject<ir.qualerix.stars.model.Artist>> artistSubjectProvider) {
    return new FollowingControllerMembersInjector(artistSubjectProvider);
  }

  @java.lang.Override
  public void injectMembers(FollowingController instance) {
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    // A new get call is made for each injection, so how the provider is scoped decides whether
    // controllers share one subject.
    instance.artistSubject = artistSubjectProvider.get();
  }
}
