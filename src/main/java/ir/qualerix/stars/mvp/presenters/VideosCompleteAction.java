package ir.qualerix.stars.mvp.presenters;

/**
 * Takes no value. Each call runs onLoadMoreFinished on the presenter it was created with.
 */
final class VideosCompleteAction implements io.reactivex.functions.Action {
    private final TimelinePresenter presenter;

    private VideosCompleteAction(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Action create(TimelinePresenter presenter) {
        return new VideosCompleteAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.onLoadMoreFinished();
    }
}
