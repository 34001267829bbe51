/*
 * Success handler for saving the messaging token. It passes the returned UserSession to
 * ProfilePresenter.onFcmTokenSaved, which updates the session and records that the token was sent.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.UserSession;

final class FcmTokenConsumer implements Consumer {

    private final ProfilePresenter presenter;

    private FcmTokenConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ProfilePresenter presenter) {
        return new FcmTokenConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onFcmTokenSaved((UserSession) o);
    }

}
