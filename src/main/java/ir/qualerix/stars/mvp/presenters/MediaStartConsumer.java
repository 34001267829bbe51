/*
 * Adapts ArtistVideosPresenter.showMoreLoading to a Consumer of Subscription, the form
 * doOnSubscribe takes, forwarding the subscription unchanged to the presenter captured by create;
 * each create call builds a new adapter.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

final class MediaStartConsumer
implements Consumer<Subscription> {
    private final ArtistVideosPresenter presenter;

    private MediaStartConsumer(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Consumer<Subscription> create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaStartConsumer(artistVideosPresenter);
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        this.presenter.showMoreLoading(subscription);
    }
}
