/*
 * doOnSubscribe hook of loadTopArtists. It hands the Subscription to
 * ArtistsPresenter.onTopArtistsStart, which shows the grid's loading indicator.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

final class TopArtistsStartConsumer implements Consumer {

    private final ArtistsPresenter presenter;

    private TopArtistsStartConsumer(ArtistsPresenter presenter){
        this.presenter = presenter;
    }

    static Consumer create(ArtistsPresenter presenter) {
        return new TopArtistsStartConsumer(presenter);
    }

    public void accept(Object subscription) throws Exception {
        // A value that is not a Subscription throws ClassCastException.
        presenter.onTopArtistsStart((Subscription) subscription);
    }
}
