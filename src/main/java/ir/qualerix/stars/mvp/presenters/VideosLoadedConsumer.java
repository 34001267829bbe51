/*
 * Success consumer that casts each value to StarsResponse and passes it to onTimelineLoaded on the
 * TimelinePresenter it holds. A value of another type throws ClassCastException before the
 * presenter runs.
 */
package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.model.response.StarsResponse;

final class VideosLoadedConsumer implements io.reactivex.functions.Consumer {
    private final TimelinePresenter presenter;

    private VideosLoadedConsumer(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(TimelinePresenter presenter) {
        return new VideosLoadedConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onTimelineLoaded((StarsResponse) object);
    }
}
