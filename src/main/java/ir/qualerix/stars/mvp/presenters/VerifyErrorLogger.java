package ir.qualerix.stars.mvp.presenters;

/**
 * Stateless shared instance. It forwards a Throwable to logVerifyError, and other types fail the
 * cast.
 */
final class VerifyErrorLogger implements io.reactivex.c.f {
    private static final VerifyErrorLogger INSTANCE = new VerifyErrorLogger();

    private VerifyErrorLogger() {
    }

    public static io.reactivex.c.f getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object object) throws Exception {
        MarketPresenter.logVerifyError((Throwable) object);
    }
}
