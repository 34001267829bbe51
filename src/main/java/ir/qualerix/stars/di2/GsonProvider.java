/*
 * Dagger factory that obtains the Gson instance from NetworkModule.createGson and refuses a null
 * result.
 */
package ir.qualerix.stars.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvider implements Factory<Gson> {
  private final NetworkModule module;

  public GsonProvider(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null from createGson becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new GsonProvider(module);
  }
}
