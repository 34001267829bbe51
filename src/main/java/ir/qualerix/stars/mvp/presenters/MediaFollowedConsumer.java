/*
 * Success consumer that hands each ProfileResponse to ArtistVideosPresenter.onFollowed. It holds
 * no state besides the presenter given to create, so each instance only ties the callback to that
 * presenter.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.ProfileResponse;

final class MediaFollowedConsumer
implements Consumer<ProfileResponse> {
    private final ArtistVideosPresenter presenter;

    private MediaFollowedConsumer(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Consumer<ProfileResponse> create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaFollowedConsumer(artistVideosPresenter);
    }

    @Override
    public void accept(ProfileResponse profileResponse) throws Exception {
        this.presenter.onFollowed(profileResponse);
    }
}
