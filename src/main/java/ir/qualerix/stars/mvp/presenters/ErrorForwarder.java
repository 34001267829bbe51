package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * Sends errors from a profile request to the presenter, so that stream's error path always ends in
 * onProfileNameError.
 */
final class ErrorForwarder
implements Consumer<Throwable> {
    private final ProfilePresenter presenter;

    private ErrorForwarder(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    public static Consumer<Throwable> create(ProfilePresenter profilePresenter) {
        return new ErrorForwarder(profilePresenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.presenter.onProfileNameError(throwable);
    }
}
