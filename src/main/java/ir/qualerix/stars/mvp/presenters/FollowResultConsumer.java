/*
 * Success handler of the follow chain. It pairs each emitted ProfileResponse with the Artist
 * captured at creation and calls ArtistsPresenter.onFollowed.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.response.ProfileResponse;

final class FollowResultConsumer implements Consumer {

    private final ArtistsPresenter presenter;

    /**
     * This is the same Artist object that was passed to followArtist. onFollowed sets its followed
     * flag, so the caller's instance sees the change.
     */
    private final Artist artist;

    private FollowResultConsumer(ArtistsPresenter presenter, Artist artist) {
        this.presenter = presenter;
        this.artist = artist;
    }

    static Consumer create(ArtistsPresenter presenter, Artist artist) {
        return new FollowResultConsumer(presenter, artist);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onFollowed(artist, (ProfileResponse) o);
    }
}
