/*
 * Serves as the doFinally hook of loadTopArtists, so the grid's loading indicator is hidden after
 * the list loads, fails or is cancelled.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

/**
 * Holds only the presenter; each run calls onTopArtistsDone on it.
 */
final class TopArtistsDoneAction implements Action {

    private final ArtistsPresenter presenter;

    private TopArtistsDoneAction(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Action create(ArtistsPresenter presenter) {
        return new TopArtistsDoneAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.onTopArtistsDone();
    }
}
