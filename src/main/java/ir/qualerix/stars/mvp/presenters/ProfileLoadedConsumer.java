/*
 * Success handler of loadProfile. It passes the UserSession to ProfilePresenter.storeUser, which
 * updates the session, stores topics and shows the retry control.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.UserSession;

final class ProfileLoadedConsumer implements Consumer {

    private final ProfilePresenter presenter;

    private ProfileLoadedConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ProfilePresenter presenter) {
        return new ProfileLoadedConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.storeUser((UserSession) o);
    }
}
