/*
 * Injects PhotoViewActivity's single dependency: injectMembers rejects a null activity with
 * NullPointerException, then assigns the VideoService returned by the stored provider to the
 * activity's videoService field.
 */
package ir.qualerix.stars;

public final class PhotoViewActivityInjector implements dagger.MembersInjector<PhotoViewActivity> {
  private final javax.inject.Provider<ir.qualerix.stars.api.VideoService> videoServiceProvider;

  public PhotoViewActivityInjector(javax.inject.Provider<ir.qualerix.stars.api.VideoService> videoServiceProvider) {
    // Active only with assertions enabled; otherwise a null provider is stored and fails on get
    // during injection.
    assert videoServiceProvider != null;
    this.videoServiceProvider = videoServiceProvider;
  }

  public static dagger.MembersInjector<PhotoViewActivity> create(javax.inject.Provider<ir.qualerix.stars.api.VideoService> videoServiceProvider) {
    return new PhotoViewActivityInjector(videoServiceProvider);
  }

  @Override
  public void injectMembers(PhotoViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoService = videoServiceProvider.get();
  }
}
