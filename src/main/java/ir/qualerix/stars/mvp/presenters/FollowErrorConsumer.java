/*
 * Error handler of the follow chain. It hands the Throwable to ArtistsPresenter.onFollowError,
 * which reports the failure and flags HTTP status 402 as not enough credit.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class FollowErrorConsumer implements Consumer {

    private final ArtistsPresenter presenter;

    private FollowErrorConsumer(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ArtistsPresenter presenter) {
        return new FollowErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onFollowError((Throwable) o);
    }
}
