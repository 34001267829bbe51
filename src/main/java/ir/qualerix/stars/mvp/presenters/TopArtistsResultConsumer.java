/*
 * Success handler of loadTopArtists. It casts the value to ItemListResponse and calls
 * onTopArtistsLoaded, which appends the data to the grid.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.ItemListResponse;

final class TopArtistsResultConsumer implements Consumer {

    private final ArtistsPresenter presenter;

    private TopArtistsResultConsumer(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ArtistsPresenter presenter) {
        return new TopArtistsResultConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // A value of another type throws ClassCastException before the grid changes.
        presenter.onTopArtistsLoaded((ItemListResponse) o);
    }
}
