package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

/**
 * Each run calls onDigitsDone on the bound presenter; it carries no state of its own.
 */
final class DigitsDoneAction implements Action {

    private final ProfilePresenter presenter;

    private DigitsDoneAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    static Action create(ProfilePresenter presenter) {
        return new DigitsDoneAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.onDigitsDone();
    }
}
