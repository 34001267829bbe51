package ir.qualerix.stars.mvp.presenters;

/**
 * Stateless shared instance. It forwards a Throwable to logProductsError, and other types fail the
 * cast.
 */
final class MarketErrorLogger implements io.reactivex.c.f {
    private static final MarketErrorLogger INSTANCE = new MarketErrorLogger();

    private MarketErrorLogger() {
    }

    public static io.reactivex.c.f getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object object) throws Exception {
        MarketPresenter.logProductsError((Throwable) object);
    }
}
