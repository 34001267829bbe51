/*
 * Dagger members injector that sets VideoPresenter.videoService from its provider each time
 * injectMembers runs; a null presenter throws NullPointerException before the provider is asked.
 */
package ir.qualerix.stars.mvp.presenters;

import dagger.MembersInjector;
import ir.qualerix.stars.api.VideoService;
import javax.inject.Provider;

public final class VideoPresenterMembersInjector
implements MembersInjector<VideoPresenter> {
    private final Provider<VideoService> videoService;

    public VideoPresenterMembersInjector(Provider<VideoService> videoServiceProvider) {
        // Enforced only with JVM assertions on; without them a null provider is stored and fails
        // at its get() call in injectMembers.
        assert (videoServiceProvider != null);
        this.videoService = videoServiceProvider;
    }

    public static MembersInjector<VideoPresenter> create(Provider<VideoService> videoServiceProvider) {
        return new VideoPresenterMembersInjector(videoServiceProvider);
    }

    @Override
    public void injectMembers(VideoPresenter videoPresenter) {
        if (videoPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        videoPresenter.videoService = this.videoService.get();
    }
}
