package ir.qualerix.stars.mvp.presenters;

/**
 * Takes no value, so each call runs onRefreshFailed without any information about the outcome.
 */
final class VideosFinallyAction implements io.reactivex.c.a_2 {
    private final TimelinePresenter presenter;

    private VideosFinallyAction(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.a_2 create(TimelinePresenter presenter) {
        return new VideosFinallyAction(presenter);
    }

    @Override
    public void a() throws Exception {
        presenter.onRefreshFailed();
    }
}
