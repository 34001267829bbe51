/*
 * Dagger factory that builds the OkHttp Cache by passing the App from its provider to
 * NetworkModule.createCache.
 */
package ir.qualerix.stars.di2;

import ir.qualerix.stars.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheProvider implements Factory<Cache>{
  private final NetworkModule module;
  private final Provider<App> app;

  public CacheProvider(
      NetworkModule module,
      Provider<App> app) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // accepted here.
    assert module != null;
    this.module = module;
    assert app != null;
    this.app = app;
  }

  @Override
  public Cache get() {
    // A null from createCache throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createCache(app.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetworkModule module,
                                      Provider<App> app) {
    return new CacheProvider(module, app);
  }
}
