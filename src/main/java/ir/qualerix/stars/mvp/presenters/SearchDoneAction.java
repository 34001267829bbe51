package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

/**
 * Takes no input; each run calls onSearchDone on the bound presenter.
 */
final class SearchDoneAction implements Action {

    private final ArtistsPresenter presenter;

    private SearchDoneAction(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Action create(ArtistsPresenter presenter){
        return new SearchDoneAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.onSearchDone();
    }
}
