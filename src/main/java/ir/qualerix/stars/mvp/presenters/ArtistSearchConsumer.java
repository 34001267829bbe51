/*
 * Success handler for searchArtists: it hands each emitted response to
 * ArtistsPresenter.onSearchResults, which chooses between showing results and the empty state.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.ItemListResponse;

final class ArtistSearchConsumer implements Consumer {

    private final ArtistsPresenter presenter;

    private ArtistSearchConsumer(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ArtistsPresenter presenter) {
        return new ArtistSearchConsumer(presenter);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A value that is not an ItemListResponse throws ClassCastException here.
        presenter.onSearchResults((ItemListResponse) o);
    }
}
