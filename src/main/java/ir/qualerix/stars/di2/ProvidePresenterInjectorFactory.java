/*
 * Supplies PresenterInjector objects from AppModule, resolving the App through its provider on
 * every get(); each call builds a new PresenterInjector, since the component does not memoize this
 * factory.
 */
package ir.qualerix.stars.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.qualerix.stars.App;
import ir.qualerix.stars.mvp.presenters.PresenterInjector;

import javax.inject.Provider;

public final class ProvidePresenterInjectorFactory implements Factory<PresenterInjector> {
  private final AppModule appModule;

  private final Provider<App> app;

  public ProvidePresenterInjectorFactory(AppModule appModule, Provider<App> app) {
    assert appModule != null;
    this.appModule = appModule;
    assert app != null;
    this.app = app;
  }

  @Override
  public PresenterInjector get() {
    // app.get() runs first, so a null App fails in ProvideAppFactory before the module method is
    // reached.
    return Preconditions.checkNotNull(
        appModule.providePresenterInjector(app.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterInjector> create(AppModule appModule, Provider<App> app) {
    return new ProvidePresenterInjectorFactory(appModule, app);
  }
}
