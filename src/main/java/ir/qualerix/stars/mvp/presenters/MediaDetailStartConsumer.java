/*
 * Adapts VideoPresenter.onDetailStart to the Consumer of Subscription form that doOnSubscribe
 * needs; loadVideoDetail uses it so the progress view appears when the detail request is
 * subscribed.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

final class MediaDetailStartConsumer
implements Consumer<Subscription> {
    private final VideoPresenter presenter;

    private MediaDetailStartConsumer(VideoPresenter videoPresenter) {
        this.presenter = videoPresenter;
    }

    public static Consumer<Subscription> create(VideoPresenter videoPresenter) {
        return new MediaDetailStartConsumer(videoPresenter);
    }

    @Override
    public void accept(Subscription subscription) throws Exception {
        this.presenter.onDetailStart(subscription);
    }
}
