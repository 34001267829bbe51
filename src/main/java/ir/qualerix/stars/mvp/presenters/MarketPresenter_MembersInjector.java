/*
 * Fills MarketPresenter's payment service, session and Gson fields from Dagger providers, taking
 * one value from each provider per injectMembers call.
 */
package ir.qualerix.stars.mvp.presenters;

import com.google.gson.Gson;

import dagger.MembersInjector;
import ir.qualerix.stars.api.PaymentService;
import ir.qualerix.stars.model.response.UserSession;

import javax.inject.Provider;

public final class MarketPresenter_MembersInjector implements MembersInjector<MarketPresenter> {

    private final Provider<PaymentService> paymentServiceProvider;
    private final Provider<UserSession> sessionProvider;
    private final Provider<Gson> gsonProvider;

    public MarketPresenter_MembersInjector(Provider<PaymentService> paymentServiceProvider, Provider<UserSession> sessionProvider, Provider<Gson> gsonProvider) {
        // These asserts run only when assertions are enabled. Without them a null provider is kept
        // and throws NullPointerException on its first get().
        assert paymentServiceProvider != null;
        this.paymentServiceProvider = paymentServiceProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<MarketPresenter> create(Provider<PaymentService> paymentServiceProvider, Provider<UserSession> sessionProvider, Provider<Gson> gsonProvider) {
        return new MarketPresenter_MembersInjector(paymentServiceProvider, sessionProvider, gsonProvider);
    }

    @Override
    public void injectMembers(MarketPresenter instance) {
        // A null target is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.paymentService = paymentServiceProvider.get();
        // The session provider's value is stored in the field named accountStore.
        instance.accountStore = sessionProvider.get();
        instance.gson = gsonProvider.get();
    }
}
