/*
 * Exposes provideVideoSubject() as a Factory; each get() returns a new PublishSubject, so the
 * component memoizes it to share one video subject among its targets.
 */
package ir.qualerix.stars.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.qualerix.stars.model.Video;

public final class ProvideVideoSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Video>> {
  private final AppModule appModule;

  public ProvideVideoSubjectFactory(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Video> get() {
    // A null subject from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNull(
        appModule.provideVideoSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<io.reactivex.subjects.PublishSubject<Video>> create(AppModule appModule) {
    return new ProvideVideoSubjectFactory(appModule);
  }
}
