package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.model.response.UserSession;

/**
 * Fills the injectable fields of a TimelinePresenter. Every call reads each provider again.
 */
public final class ArtistVideosPresenterMembersInjector implements a.a_2<TimelinePresenter> {
    private final javax.a.a_2<VideoService> videoServiceProvider;
    private final javax.a.a_2<UserService> userServiceProvider;
    private final javax.a.a_2<UserSession> accountStoreProvider;

    public ArtistVideosPresenterMembersInjector(javax.a.a_2<VideoService> videoServiceProvider, javax.a.a_2<UserService> userServiceProvider, javax.a.a_2<UserSession> accountStoreProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and only fails on the first injection.
        assert videoServiceProvider != null;
        this.videoServiceProvider = videoServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert accountStoreProvider != null;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static a.a_2<TimelinePresenter> create(javax.a.a_2<VideoService> videoServiceProvider, javax.a.a_2<UserService> userServiceProvider, javax.a.a_2<UserSession> accountStoreProvider) {
        return new ArtistVideosPresenterMembersInjector(videoServiceProvider, userServiceProvider, accountStoreProvider);
    }

    @Override
    public void a(TimelinePresenter instance) {
        // A null target is rejected before any provider is read.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.videoService = videoServiceProvider.a();
        instance.userService = userServiceProvider.a();
        // The value from accountStoreProvider goes into the field named sessionStore.
        instance.sessionStore = accountStoreProvider.a();
    }
}
