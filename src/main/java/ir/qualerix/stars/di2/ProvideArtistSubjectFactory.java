/*
 * Wraps provideArtistSubject() as a Factory; every get() asks the module again and receives a new
 * PublishSubject, so sharing relies on the component's memoizing wrapper.
 */
package ir.qualerix.stars.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.qualerix.stars.model.Artist;

public final class ProvideArtistSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Artist>> {
  private final AppModule appModule;

  public ProvideArtistSubjectFactory(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Artist> get() {
    // A null from the module throws NullPointerException here rather than reaching an injected
    // field.
    return Preconditions.checkNotNull(
        appModule.provideArtistSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<io.reactivex.subjects.PublishSubject<Artist>> create(AppModule appModule) {
    return new ProvideArtistSubjectFactory(appModule);
  }
}
