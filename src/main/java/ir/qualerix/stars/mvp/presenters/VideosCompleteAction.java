package ir.qualerix.stars.mvp.presenters;

/**
 * Takes no value. Each call runs onLoadMoreFailed on the presenter it was created with.
 */
final class VideosCompleteAction implements io.reactivex.c.a_2 {
    private final TimelinePresenter presenter;

    private VideosCompleteAction(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.a_2 create(TimelinePresenter presenter) {
        return new VideosCompleteAction(presenter);
    }

    @Override
    public void a() throws Exception {
        presenter.onLoadMoreFailed();
    }
}
