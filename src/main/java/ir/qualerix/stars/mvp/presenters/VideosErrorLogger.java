package ir.qualerix.stars.mvp.presenters;

/**
 * Stateless shared instance. It passes the Throwable to TimelinePresenter.logTimelineError, and any
 * other type fails the cast.
 */
final class VideosErrorLogger implements io.reactivex.functions.Consumer {
    private static final VideosErrorLogger INSTANCE = new VideosErrorLogger();

    private VideosErrorLogger() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object) throws Exception {
        TimelinePresenter.logTimelineError((Throwable) object);
    }
}
