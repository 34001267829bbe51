package ir.qualerix.stars.mvp.presenters;

/**
 * Stateless shared instance. It forwards a Throwable to logZarinpalInvoiceError, and other types
 * fail the cast.
 */
final class ZarinpalErrorLogger implements io.reactivex.c.f {
    private static final ZarinpalErrorLogger INSTANCE = new ZarinpalErrorLogger();

    private ZarinpalErrorLogger() {
    }

    public static io.reactivex.c.f getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object object) throws Exception {
        MarketPresenter.logZarinpalInvoiceError((Throwable) object);
    }
}
