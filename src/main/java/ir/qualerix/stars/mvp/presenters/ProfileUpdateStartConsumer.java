/*
 * doOnSubscribe hook of updateProfileName. It passes the Subscription to
 * ProfilePresenter.onProfileUpdateStart, which shows the view's loading state.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

final class ProfileUpdateStartConsumer implements Consumer {

    private final ProfilePresenter presenter;

    private ProfileUpdateStartConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ProfilePresenter presenter){
        return new ProfileUpdateStartConsumer(presenter);
    }


    @Override
    public void accept(Object o) throws Exception {
        // A value of any other type throws ClassCastException.
        presenter.onProfileUpdateStart((Subscription) o);
    }
}
