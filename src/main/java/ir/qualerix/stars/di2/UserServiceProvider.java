/*
 * Dagger factory that turns the Retrofit instance from its provider into a UserService through
 * NetworkModule.createUserService.
 */
package ir.qualerix.stars.di2;

import ir.qualerix.stars.api.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserServiceProvider implements Factory<UserService> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofit;

  public UserServiceProvider(NetworkModule module, Provider<Retrofit> retrofit) {
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override
  public UserService get() {
    // Retrofit is resolved on each get(); a null service from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createUserService(retrofit.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new UserServiceProvider(module, retrofit);
  }
}
