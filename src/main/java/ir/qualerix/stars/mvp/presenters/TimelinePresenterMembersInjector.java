/*
 * Fills a TimelinePresenter's three package-private dependency fields from the providers given at
 * construction. injectMembers calls get() on each provider every time, so whether presenters share
 * service instances depends on those providers.
 */
package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.model.response.UserSession;

public final class TimelinePresenterMembersInjector implements dagger.MembersInjector<TimelinePresenter> {
    private final javax.inject.Provider<VideoService> videoServiceProvider;
    private final javax.inject.Provider<UserService> userServiceProvider;
    private final javax.inject.Provider<UserSession> accountStoreProvider;

    public TimelinePresenterMembersInjector(javax.inject.Provider<VideoService> videoServiceProvider, javax.inject.Provider<UserService> userServiceProvider, javax.inject.Provider<UserSession> accountStoreProvider) {
        // These assert checks run only when the JVM has assertions enabled; otherwise a null
        // provider is stored and fails later at get().
        assert videoServiceProvider != null;
        this.videoServiceProvider = videoServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert accountStoreProvider != null;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static dagger.MembersInjector<TimelinePresenter> create(javax.inject.Provider<VideoService> videoServiceProvider, javax.inject.Provider<UserService> userServiceProvider, javax.inject.Provider<UserSession> accountStoreProvider) {
        return new TimelinePresenterMembersInjector(videoServiceProvider, userServiceProvider, accountStoreProvider);
    }

    @Override
    public void injectMembers(TimelinePresenter instance) {
        // A null instance is rejected before any provider is asked for a value.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.videoService = videoServiceProvider.get();
        instance.userService = userServiceProvider.get();
        // The accountStore provider fills the sessionStore field.
        instance.sessionStore = accountStoreProvider.get();
    }
}
