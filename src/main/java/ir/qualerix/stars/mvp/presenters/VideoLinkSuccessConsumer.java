/*
 * Success consumer for loadVideoLink that hands the DataWrapper to VideoPresenter.showVideoLink,
 * which passes its getData() value to the view's playVideo; it makes no checks of its own.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.DataWrapper;

final class VideoLinkSuccessConsumer
implements Consumer<DataWrapper> {
    private final VideoPresenter presenter;

    private VideoLinkSuccessConsumer(VideoPresenter videoPresenter) {
        this.presenter = videoPresenter;
    }

    public static Consumer<DataWrapper> create(VideoPresenter videoPresenter) {
        return new VideoLinkSuccessConsumer(videoPresenter);
    }

    @Override
    public void accept(DataWrapper dataWrapper) throws Exception {
        this.presenter.showVideoLink(dataWrapper);
    }
}
