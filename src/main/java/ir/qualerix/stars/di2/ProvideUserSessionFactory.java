/*
 * Produces the UserSession from AppModule using the Gson from its provider; each get() re-reads
 * the stored user, so the component wraps it in DoubleCheck to keep one session.
 */
package ir.qualerix.stars.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.qualerix.stars.model.response.UserSession;

import javax.inject.Provider;

public final class ProvideUserSessionFactory implements Factory<UserSession> {
  private final AppModule appModule;

  private final Provider<Gson> gson;

  public ProvideUserSessionFactory(AppModule appModule, Provider<Gson> gson) {
    assert appModule != null;
    this.appModule = appModule;
    assert gson != null;
    this.gson = gson;
  }

  @Override
  public UserSession get() {
    // Gson is fetched first and passed in, so the session is restored with the shared, memoized
    // Gson.
    return Preconditions.checkNotNull(
        appModule.provideUserSession(gson.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSession> create(AppModule appModule, Provider<Gson> gson) {
    return new ProvideUserSessionFactory(appModule, gson);
  }
}
