/*
 * Adapts ArtistVideosPresenter.showFollowLoading to a Consumer of Subscription, the type
 * doOnSubscribe takes, and passes along the subscription it receives; each instance is bound to
 * the presenter given to create.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

final class MediaFollowStartConsumer
implements Consumer<Subscription> {
    private final ArtistVideosPresenter presenter;

    private MediaFollowStartConsumer(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Consumer<Subscription> create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaFollowStartConsumer(artistVideosPresenter);
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        this.presenter.showFollowLoading(subscription);
    }
}
