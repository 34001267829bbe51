/*
 * Wraps provideUserSubject() as a Factory; a new subject comes back on each get(), and the
 * component's memoizing wrapper is what makes every holder share one user subject.
 */
package ir.qualerix.stars.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.qualerix.stars.model.User;

public final class ProvideUserSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<User>> {
  private final AppModule appModule;

  public ProvideUserSubjectFactory(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public io.reactivex.subjects.PublishSubject<User> get() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        appModule.provideUserSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<io.reactivex.subjects.PublishSubject<User>> create(AppModule appModule) {
    return new ProvideUserSubjectFactory(appModule);
  }
}
