/*
 * Success handler of the profile-name update. It keeps the requested name so that
 * onProfileNameSaved receives both that name and the server's UserSession.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.UserSession;

final class ProfileNameConsumer implements Consumer {

    private final ProfilePresenter presenter;

    /**
     * This is the name captured when the request was built, not a value read back from the
     * response.
     */
    private final String name;

    private ProfileNameConsumer(ProfilePresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    static Consumer create(ProfilePresenter presenter, String name) {
        return new ProfileNameConsumer(presenter, name);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onProfileNameSaved(name, (UserSession) o);
    }
}
