package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.model.response.StarsResponse;

/**
 * Forwards each value to onLoadMoreLoaded. A value that is not a StarsResponse throws
 * ClassCastException before the presenter runs.
 */
final class MoreVideosLoadedConsumer implements io.reactivex.c.f {
    private final TimelinePresenter presenter;

    private MoreVideosLoadedConsumer(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(TimelinePresenter presenter) {
        return new MoreVideosLoadedConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.onLoadMoreLoaded((StarsResponse) object);
    }
}
