package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.model.response.StarsResponse;

/**
 * Forwards each value to onTimelineLoaded. A value that is not a StarsResponse throws
 * ClassCastException before the presenter runs.
 */
final class VideosLoadedConsumer implements io.reactivex.c.f {
    private final TimelinePresenter presenter;

    private VideosLoadedConsumer(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(TimelinePresenter presenter) {
        return new VideosLoadedConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.onTimelineLoaded((StarsResponse) object);
    }
}
