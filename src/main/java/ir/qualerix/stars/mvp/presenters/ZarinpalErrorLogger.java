/*
 * Stateless shared Consumer for createZarinpalInvoice's doOnError step. It casts the error to
 * Throwable and passes it to the static MarketPresenter.logZarinpalInvoiceError.
 */
package ir.qualerix.stars.mvp.presenters;

final class ZarinpalErrorLogger implements io.reactivex.functions.Consumer {
    private static final ZarinpalErrorLogger INSTANCE = new ZarinpalErrorLogger();

    private ZarinpalErrorLogger() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object) throws Exception {
        MarketPresenter.logZarinpalInvoiceError((Throwable) object);
    }
}
