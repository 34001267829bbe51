package ir.qualerix.stars.mvp.presenters;

/**
 * Stateless, so one shared instance is enough. An argument that is not a Throwable fails the cast
 * with ClassCastException.
 */
final class ErrorMapper implements io.reactivex.c.g {
    private static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    public static io.reactivex.c.g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object object) throws Exception {
        return TimelinePresenter.mapVideosError((Throwable) object);
    }
}
