/*
 * Success handler of the Digits login chain. The emitted UserSession goes to
 * ProfilePresenter.saveUser, which persists the user and topics.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.UserSession;

final class DigitsResultConsumer implements Consumer {

    private final ProfilePresenter presenter;

    private DigitsResultConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ProfilePresenter presenter) {
        return new DigitsResultConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // A value of another type throws ClassCastException before saveUser runs.
        presenter.saveUser((UserSession) o);
    }
}
