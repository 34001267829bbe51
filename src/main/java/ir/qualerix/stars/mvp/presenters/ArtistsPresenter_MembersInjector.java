/*
 * Assigns ArtistsPresenter's package-private video service, user service and session fields from
 * Dagger providers. Each provider is asked for one value per injectMembers call. Whether
 * presenters share an instance therefore depends on that provider's scope.
 */
package ir.qualerix.stars.mvp.presenters;

import dagger.MembersInjector;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.model.response.UserSession;

import javax.inject.Provider;

public final class ArtistsPresenter_MembersInjector implements MembersInjector<ArtistsPresenter> {
    private final Provider<VideoService> videoServiceProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<UserSession> sessionProvider;

    public ArtistsPresenter_MembersInjector(Provider<VideoService> videoServiceProvider, Provider<UserService> userServiceProvider, Provider<UserSession> sessionProvider) {
        // These asserts run only when the JVM has assertions enabled. Without them a null provider
        // is stored and fails with NullPointerException on the first get().
        assert videoServiceProvider != null;
        this.videoServiceProvider = videoServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<ArtistsPresenter> create(Provider<VideoService> videoServiceProvider, Provider<UserService> userServiceProvider, Provider<UserSession> sessionProvider) {
        return new ArtistsPresenter_MembersInjector(videoServiceProvider, userServiceProvider, sessionProvider);
    }

    @Override
    public void injectMembers(ArtistsPresenter instance) {
        // A null target is rejected at once, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.videoService = videoServiceProvider.get();
        instance.userService = userServiceProvider.get();
        instance.session = sessionProvider.get();
    }
}
