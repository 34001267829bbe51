/*
 * Final error handler of searchArtists. It forwards the Throwable to
 * ArtistsPresenter.onSearchError, which logs it and shows the loading-failed state.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class SearchErrorConsumer implements Consumer {

    private final ArtistsPresenter presenter;

    private SearchErrorConsumer(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ArtistsPresenter presenter) {
        return new SearchErrorConsumer(presenter);
    }

    @Override
    public void accept(final Object o) throws Exception {
        presenter.onSearchError((Throwable) o);
    }
}
