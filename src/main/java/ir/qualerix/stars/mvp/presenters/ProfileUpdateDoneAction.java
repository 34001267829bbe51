/*
 * doFinally hook of updateProfileName. It calls ProfilePresenter.hideLoading so the loading state
 * clears after success, error or cancellation.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

final class ProfileUpdateDoneAction implements Action {

    private final ProfilePresenter presenter;

    private ProfileUpdateDoneAction(ProfilePresenter presenter) {
        this.presenter = presenter;

    }

    static Action create(ProfilePresenter presenter) {
        return new ProfileUpdateDoneAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideLoading();
    }
}
