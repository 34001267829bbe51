/*
 * Turns provideEmptyResponseSubject() into a Factory; each get() yields a new PublishSubject, and
 * the component wraps this factory in DoubleCheck so its targets share one subject.
 */
package ir.qualerix.stars.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.qualerix.stars.model.EmptyResponse;

public final class ProvideEmptyResponseSubjectFactory
    implements Factory<io.reactivex.subjects.PublishSubject<EmptyResponse>> {
  private final AppModule appModule;

  public ProvideEmptyResponseSubjectFactory(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public io.reactivex.subjects.PublishSubject<EmptyResponse> get() {
    // Fails fast with NullPointerException if the module ever returns null.
    return Preconditions.checkNotNull(
        appModule.provideEmptyResponseSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<io.reactivex.subjects.PublishSubject<EmptyResponse>> create(AppModule appModule) {
    return new ProvideEmptyResponseSubjectFactory(appModule);
  }
}
