/*
 * Adapts OkHttp's Interceptor to a static helper: it keeps the session and event subject given at
 * creation and hands them, with each request's chain, to NetworkModule.intercept.
 */
package ir.qualerix.stars.di2;

import java.io.IOException;

import ir.qualerix.stars.model.response.UserSession;

import io.reactivex.subjects.PublishSubject;

import okhttp3.Interceptor;
import okhttp3.Response;

final class AuthInterceptor implements Interceptor {

    private final UserSession session;
    private final PublishSubject sessionEvents;

    /**
     * Private, so instances come only from create.
     */
    private AuthInterceptor(UserSession session, PublishSubject sessionEvents) {
        this.session = session;
        this.sessionEvents = sessionEvents;
    }

    public static Interceptor create(UserSession session, PublishSubject sessionEvents) {
        return new AuthInterceptor(session, sessionEvents);
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Whatever NetworkModule.intercept returns or throws becomes this interceptor's result.
        return NetworkModule.intercept(session, sessionEvents, chain);
    }
}
