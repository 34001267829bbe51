package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.model.response.StarsResponse;

/**
 * Forwards each value to onMoreLoaded. A value that is not a StarsResponse throws
 * ClassCastException before the presenter runs.
 */
final class MoreVideosLoadedConsumer implements io.reactivex.functions.Consumer {
    private final TimelinePresenter presenter;

    private MoreVideosLoadedConsumer(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(TimelinePresenter presenter) {
        return new MoreVideosLoadedConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onMoreLoaded((StarsResponse) object);
    }
}
