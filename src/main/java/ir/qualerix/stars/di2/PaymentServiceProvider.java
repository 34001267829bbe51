/*
 * Dagger factory that turns the Retrofit instance from its provider into a PaymentService through
 * NetworkModule.createPaymentService.
 */
package ir.qualerix.stars.di2;

import ir.qualerix.stars.api.PaymentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentServiceProvider implements Factory<PaymentService> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofit;

  public PaymentServiceProvider(NetworkModule module, Provider<Retrofit> retrofit) {
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override
  public PaymentService get() {
    // Retrofit is resolved on each get(); a null service from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createPaymentService(retrofit.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper used in place of the constructor; it does no extra work.
   */
  public static Factory<PaymentService> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new PaymentServiceProvider(module, retrofit);
  }
}
