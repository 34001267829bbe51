package ir.qualerix.stars.mvp.presenters;

/**
 * Stateless shared instance that forwards a Throwable to TimelinePresenter.logLoadMoreError.
 * Other types fail the cast.
 */
final class VideosMoreErrorLogger implements io.reactivex.functions.Consumer {
    private static final VideosMoreErrorLogger INSTANCE = new VideosMoreErrorLogger();

    private VideosMoreErrorLogger() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object) throws Exception {
        TimelinePresenter.logLoadMoreError((Throwable) object);
    }
}
