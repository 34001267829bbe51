package ir.qualerix.stars.mvp.presenters;

/**
 * Stateless shared instance. It passes the Throwable to TimelinePresenter.logVideosError, and any
 * other type fails the cast.
 */
final class VideosErrorLogger implements io.reactivex.c.f {
    private static final VideosErrorLogger INSTANCE = new VideosErrorLogger();

    private VideosErrorLogger() {
    }

    public static io.reactivex.c.f getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object object) throws Exception {
        TimelinePresenter.logVideosError((Throwable) object);
    }
}
