/*
 * Adapts VideoPresenter.onLinkStart to the Consumer of Subscription that doOnSubscribe expects;
 * loadVideoLink uses it so the link loading indicator shows when the request is subscribed.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

final class VideoLinkStartConsumer
implements Consumer<Subscription> {
    private final VideoPresenter presenter;

    private VideoLinkStartConsumer(VideoPresenter videoPresenter) {
        this.presenter = videoPresenter;
    }

    public static Consumer<Subscription> create(VideoPresenter videoPresenter) {
        return new VideoLinkStartConsumer(videoPresenter);
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        this.presenter.onLinkStart(subscription);
    }
}
