/*
 * Error consumer for loadVideoDetail that hands the throwable to VideoPresenter.onDetailError,
 * which logs it and picks the view message from the HTTP status, if there is one.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class MediaDetailErrorConsumer
implements Consumer<Throwable> {
    private final VideoPresenter presenter;

    private MediaDetailErrorConsumer(VideoPresenter videoPresenter) {
        this.presenter = videoPresenter;
    }

    public static Consumer<Throwable> create(VideoPresenter videoPresenter) {
        return new MediaDetailErrorConsumer(videoPresenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.presenter.onDetailError(throwable);
    }
}
