/*
 * Fills the three package-visible fields of an ArtistVideosPresenter from Dagger providers:
 * videoService, userService and accountStore. The accountStore value comes from the provider
 * stored as repository. create and the constructor only keep the providers, and nothing is fetched
 * from them until injectMembers runs.
 */
package ir.qualerix.stars.mvp.presenters;

import dagger.MembersInjector;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.model.response.UserSession;
import javax.inject.Provider;

public final class ArtistVideosPresenter_MembersInjector
implements MembersInjector<ArtistVideosPresenter> {
    private final Provider<VideoService> videoService;
    private final Provider<UserService> userService;
    private final Provider<UserSession> repository;

    public ArtistVideosPresenter_MembersInjector(Provider<VideoService> videoServiceProvider, Provider<UserService> userServiceProvider, Provider<UserSession> repositoryProvider) {
        // These asserts run only when the JVM has assertions enabled; without them a null provider
        // is stored here and fails later at its get() call in injectMembers.
        assert (videoServiceProvider != null);
        this.videoService = videoServiceProvider;
        assert (userServiceProvider != null);
        this.userService = userServiceProvider;
        assert (repositoryProvider != null);
        this.repository = repositoryProvider;
    }

    public static MembersInjector<ArtistVideosPresenter> create(Provider<VideoService> videoServiceProvider, Provider<UserService> userServiceProvider, Provider<UserSession> repositoryProvider) {
        return new ArtistVideosPresenter_MembersInjector(videoServiceProvider, userServiceProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(ArtistVideosPresenter artistVideosPresenter) {
        if (artistVideosPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() anew, so whether the presenter gets a shared or a fresh
        // object depends on the provider's scope. The fields are set in this order, so if a later
        // get() throws, the earlier fields stay set.
        artistVideosPresenter.videoService = this.videoService.get();
        artistVideosPresenter.userService = this.userService.get();
        artistVideosPresenter.accountStore = this.repository.get();
    }
}
