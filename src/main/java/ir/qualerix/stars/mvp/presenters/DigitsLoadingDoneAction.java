package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

/**
 * Each run calls showDigitsLoading on the bound presenter; it carries no state of its own.
 */
final class DigitsLoadingDoneAction implements Action {

    private final ProfilePresenter presenter;

    private DigitsLoadingDoneAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    static Action create(ProfilePresenter presenter) {
        return new DigitsLoadingDoneAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.showDigitsLoading();
    }
}
