/*
 * Dagger factory that turns the Retrofit instance from its provider into a VideoService through
 * NetworkModule.createVideoService.
 */
package ir.qualerix.stars.di2;

import ir.qualerix.stars.api.VideoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VideoServiceProvider implements Factory<VideoService> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofit;

  public VideoServiceProvider(NetworkModule module, Provider<Retrofit> retrofit) {
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override
  public VideoService get() {
    // Retrofit is resolved on each get(); a null service from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createVideoService(retrofit.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoService> create(
      NetworkModule module,
      Provider<Retrofit> retrofit) {
    return new VideoServiceProvider(module, retrofit);
  }
}
