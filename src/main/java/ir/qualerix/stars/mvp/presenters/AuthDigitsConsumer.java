/*
 * Forwards the subscription signal of the Digits login chain to ProfilePresenter.onDigitsStart,
 * which shows the view's loading state.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

final class AuthDigitsConsumer implements Consumer {

    private final ProfilePresenter presenter;

    private AuthDigitsConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ProfilePresenter presenter) {
        return new AuthDigitsConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // A value that is not a Subscription throws ClassCastException.
        presenter.onDigitsStart((Subscription) o);
    }
}
