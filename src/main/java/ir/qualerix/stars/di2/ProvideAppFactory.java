/*
 * Adapts AppModule.app() to a Factory; get() returns the module's App and throws
 * NullPointerException with the given message if it is null.
 */
package ir.qualerix.stars.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.qualerix.stars.App;

public final class ProvideAppFactory implements Factory<App> {
  private final AppModule appModule;

  public ProvideAppFactory(AppModule appModule) {
    // Checked only when assertions are enabled.
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public App get() {
    return Preconditions.checkNotNull(
        appModule.app(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<App> create(AppModule appModule) {
    return new ProvideAppFactory(appModule);
  }
}
