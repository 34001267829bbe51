package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

/**
 * Forwards the Subscription to ArtistVideosPresenter.showFollowLoading. The name says media, but
 * the call shows the follow loading state.
 */
final class MediaLoadStartConsumer
implements Consumer<Subscription> {
    private final ArtistVideosPresenter presenter;

    private MediaLoadStartConsumer(ArtistVideosPresenter artistVideosPresenter) {
        this.presenter = artistVideosPresenter;
    }

    public static Consumer<Subscription> create(ArtistVideosPresenter artistVideosPresenter) {
        return new MediaLoadStartConsumer(artistVideosPresenter);
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        this.presenter.showFollowLoading(subscription);
    }
}
