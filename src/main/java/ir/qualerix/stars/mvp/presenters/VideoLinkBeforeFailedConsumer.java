/*
 * Shared stateless instance that loadVideoLink installs with doOnError, so the static
 * logVideoLinkError logs the failure before VideoLinkErrorConsumer picks the view message.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

final class VideoLinkBeforeFailedConsumer
implements Consumer<Throwable> {
    private static final VideoLinkBeforeFailedConsumer INSTANCE = new VideoLinkBeforeFailedConsumer();

    private VideoLinkBeforeFailedConsumer() {
    }

    public static Consumer<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        VideoPresenter.logVideoLinkError(throwable);
    }
}
