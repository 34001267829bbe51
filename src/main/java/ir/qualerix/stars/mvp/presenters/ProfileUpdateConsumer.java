package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

/**
 * Subscribe-time hook for the name update; the Subscription is handed to onProfileUpdateStart,
 * which does not use it.
 */
final class ProfileUpdateConsumer implements Consumer {

    private final ProfilePresenter presenter;

    private ProfileUpdateConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ProfilePresenter presenter){
        return new ProfileUpdateConsumer(presenter);
    }


    @Override
    public void accept(Object o) throws Exception {
        presenter.onProfileUpdateStart((Subscription) o);
    }
}
