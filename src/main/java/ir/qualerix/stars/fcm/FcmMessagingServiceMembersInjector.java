/*
 * Dagger members injector that fills FcmMessagingService's package-private gson and session fields
 * from their providers. The providers are checked only by assert, which runs only when assertions
 * are enabled. injectMembers throws NullPointerException for a null service and queries each
 * provider again on every call.
 */
package ir.qualerix.stars.fcm;

import com.google.gson.Gson;

import dagger.MembersInjector;

import ir.qualerix.stars.model.response.UserSession;

import javax.inject.Provider;

public final class FcmMessagingServiceMembersInjector implements MembersInjector<FcmMessagingService> {
    private final Provider<Gson> gsonProvider;

    private final Provider<UserSession> sessionProvider;

    public FcmMessagingServiceMembersInjector(Provider<Gson> gsonProvider,
                                              Provider<UserSession> sessionProvider) {
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<FcmMessagingService> create(Provider<Gson> gsonProvider,
                                                              Provider<UserSession> sessionProvider) {
        return new FcmMessagingServiceMembersInjector(gsonProvider, sessionProvider);
    }

    @Override
    public void injectMembers(FcmMessagingService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigning the fields directly requires them to be non-private and in this package.
        instance.gson = gsonProvider.get();
        instance.session = sessionProvider.get();
    }
}
