/*
 * Dagger factory that joins the Gson instance and the OkHttpClient into a Retrofit through
 * NetworkModule.createRetrofit; the payment, user and video service providers each take a
 * Provider<Retrofit>.
 */
package ir.qualerix.stars.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<Gson> gson;
  private final Provider<OkHttpClient> client;

  public RetrofitProvider(
      NetworkModule module,
      Provider<Gson> gson,
      Provider<OkHttpClient> client) {
    assert module != null;
    this.module = module;
    assert gson != null;
    this.gson = gson;
    assert client != null;
    this.client = client;
  }

  @Override
  public Retrofit get() {
    // Gson is resolved before the client, so a failure building Gson is reported first; a null
    // Retrofit throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createRetrofit(gson.get(), client.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<Gson> gson,
      Provider<OkHttpClient> client) {
    return new RetrofitProvider(module, gson, client);
  }
}
