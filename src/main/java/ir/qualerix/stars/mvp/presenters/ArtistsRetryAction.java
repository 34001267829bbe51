package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

/**
 * Takes no input; each run calls showLoadingError on the bound presenter.
 */
final class ArtistsRetryAction implements Action {

    private final ArtistsPresenter presenter;

    private ArtistsRetryAction(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Action create(ArtistsPresenter presenter){
        return new ArtistsRetryAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.showLoadingError();
    }
}
