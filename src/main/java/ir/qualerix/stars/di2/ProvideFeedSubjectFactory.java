/*
 * Exposes provideFeedSubject() as a Factory; get() returns a new PublishSubject each time, so the
 * component memoizes it to give MainActivity one shared feed subject.
 */
package ir.qualerix.stars.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.qualerix.stars.model.Feed;

public final class ProvideFeedSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Feed>> {
  private final AppModule appModule;

  public ProvideFeedSubjectFactory(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Feed> get() {
    // Null results are rejected here with NullPointerException.
    return Preconditions.checkNotNull(
        appModule.provideFeedSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<io.reactivex.subjects.PublishSubject<Feed>> create(AppModule appModule) {
    return new ProvideFeedSubjectFactory(appModule);
  }
}
