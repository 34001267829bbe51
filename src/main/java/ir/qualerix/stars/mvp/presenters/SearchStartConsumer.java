/*
 * doOnSubscribe hook of searchArtists. The Subscription goes to ArtistsPresenter.onSearchStart,
 * which ignores it and shows the grid's loading indicator.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

final class SearchStartConsumer implements Consumer {

    private final ArtistsPresenter presenter;

    private SearchStartConsumer(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ArtistsPresenter presenter) {
        return new SearchStartConsumer(presenter);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A value that is not a Subscription throws ClassCastException.
        presenter.onSearchStart((Subscription) o);
    }
}
