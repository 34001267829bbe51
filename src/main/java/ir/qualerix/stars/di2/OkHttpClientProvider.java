/*
 * Dagger factory for the OkHttpClient: each get() resolves the cache, the user session and the
 * session event subject from their providers and passes all three to
 * NetworkModule.createHttpClient. The session and subject are the same kinds of values
 * AuthInterceptor.create accepts.
 */
package ir.qualerix.stars.di2;

import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<okhttp3.Cache> cache;
  private final Provider<UserSession> session;
  /**
   * Typed as a subject of User here, while AuthInterceptor takes a raw PublishSubject.
   */
  private final Provider<PublishSubject<User>> sessionEvents;

  public OkHttpClientProvider(
      NetworkModule module,
      Provider<okhttp3.Cache> cache,
      Provider<UserSession> session,
      Provider<PublishSubject<User>> sessionEvents) {
    assert module != null;
    this.module = module;
    assert cache != null;
    this.cache = cache;
    assert session != null;
    this.session = session;
    assert sessionEvents != null;
    this.sessionEvents = sessionEvents;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so cache, then session, then events are resolved
    // before the module is called; a failure in any of them surfaces here, and a null client
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createHttpClient(cache.get(), session.get(), sessionEvents.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<okhttp3.Cache> cache,
      Provider<UserSession> session,
      Provider<PublishSubject<User>> sessionEvents) {
    return new OkHttpClientProvider(module, cache, session, sessionEvents);
  }
}
