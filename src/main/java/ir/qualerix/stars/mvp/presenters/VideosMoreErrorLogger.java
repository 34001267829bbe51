package ir.qualerix.stars.mvp.presenters;

/**
 * Stateless shared instance that forwards a Throwable to TimelinePresenter.logMoreVideosError.
 * Other types fail the cast.
 */
final class VideosMoreErrorLogger implements io.reactivex.c.f {
    private static final VideosMoreErrorLogger INSTANCE = new VideosMoreErrorLogger();

    private VideosMoreErrorLogger() {
    }

    public static io.reactivex.c.f getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object object) throws Exception {
        TimelinePresenter.logMoreVideosError((Throwable) object);
    }
}
