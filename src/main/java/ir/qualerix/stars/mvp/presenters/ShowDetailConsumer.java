/*
 * Success consumer for loadVideoDetail that passes the HomeResponse to
 * VideoPresenter.showVideoDetail, which splits it into the video data and the recent and related
 * lists from its meta.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.HomeResponse;

final class ShowDetailConsumer
implements Consumer<HomeResponse> {
    private final VideoPresenter presenter;

    private ShowDetailConsumer(VideoPresenter videoPresenter) {
        this.presenter = videoPresenter;
    }

    public static Consumer<HomeResponse> create(VideoPresenter videoPresenter) {
        return new ShowDetailConsumer(videoPresenter);
    }

    @Override
    public void accept(HomeResponse homeResponse) throws Exception {
        this.presenter.showVideoDetail(homeResponse);
    }
}
