/*
 * Error consumer for createMarketInvoice's chain. It casts the value to Throwable and calls
 * onInvoiceError on its MarketPresenter, which shows the invoice error view.
 */
package ir.qualerix.stars.mvp.presenters;

final class InvoiceErrorConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private InvoiceErrorConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new InvoiceErrorConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onInvoiceError((Throwable) object);
    }
}
