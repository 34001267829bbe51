/*
 * Final error consumer for loadVideoLink that hands the throwable to VideoPresenter.onLinkError,
 * which maps HTTP 402 and 404 to their own view calls and everything else to showLoadingFailed.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class VideoLinkErrorConsumer
implements Consumer<Throwable> {
    private final VideoPresenter presenter;

    private VideoLinkErrorConsumer(VideoPresenter videoPresenter) {
        this.presenter = videoPresenter;
    }

    public static Consumer<Throwable> create(VideoPresenter videoPresenter) {
        return new VideoLinkErrorConsumer(videoPresenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this.presenter.onLinkError(throwable);
    }
}
