package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;

/**
 * One shared instance serves every subscriber; it passes the error to logInvoiceError.
 */
final class InvoiceErrorLogger implements Consumer {

    private static final InvoiceErrorLogger instance = new InvoiceErrorLogger();

    private InvoiceErrorLogger() {
    }

    static Consumer getInstance() {
        return instance;
    }

    public void accept(Object o) throws Exception {
        MarketPresenter.logInvoiceError((Throwable) o);
    }
}
