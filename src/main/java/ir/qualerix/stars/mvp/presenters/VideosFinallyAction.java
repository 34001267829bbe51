package ir.qualerix.stars.mvp.presenters;

/**
 * Takes no value, so each call runs onRefreshFinished without any information about the outcome.
 */
final class VideosFinallyAction implements io.reactivex.functions.Action {
    private final TimelinePresenter presenter;

    private VideosFinallyAction(TimelinePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Action create(TimelinePresenter presenter) {
        return new VideosFinallyAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.onRefreshFinished();
    }
}
