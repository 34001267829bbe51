/*
 * A shared stateless Function that casts each input to Throwable and returns whatever
 * TimelinePresenter.onReactError gives for it. A non-Throwable input fails the cast.
 */
package ir.qualerix.stars.mvp.presenters;

final class ErrorMapper implements io.reactivex.functions.Function {
    private static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) throws Exception {
        return TimelinePresenter.onReactError((Throwable) object);
    }
}
