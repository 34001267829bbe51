/*
 * Connects a reactive doOnSubscribe hook to ArtistsPresenter.onFollowStart, which shows the follow
 * spinner, using the presenter given to create.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

final class ArtistFollowStartConsumer implements Consumer {

    private final ArtistsPresenter presenter;

    private ArtistFollowStartConsumer(ArtistsPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(ArtistsPresenter presenter) {
        return new ArtistFollowStartConsumer(presenter);
    }

    @Override
    public void accept(final Object s) throws Exception {
         // The cast expects a Subscription; a value of any other type throws ClassCastException
         // before the presenter is reached.
         presenter.onFollowStart((Subscription) s);
    }
}
