/*
 * Final error handler of the Digits login chain. It passes the Throwable to
 * ProfilePresenter.onDigitsFailure, which hides the retry control.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class DigitsFailureConsumer implements Consumer {

    private final ProfilePresenter presenter;

    private DigitsFailureConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ProfilePresenter presenter) {
        return new DigitsFailureConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast expects the error-path value to be a Throwable.
        presenter.onDigitsFailure((Throwable) o);
    }
}
