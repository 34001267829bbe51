/*
 * Error consumer of createZarinpalInvoice's subscriber. It casts the value to Throwable and calls
 * onZarinpalInvoiceError, which logs it and shows the market invoice error view.
 */
package ir.qualerix.stars.mvp.presenters;

final class ZarinpalErrorConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private ZarinpalErrorConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new ZarinpalErrorConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onZarinpalInvoiceError((Throwable) object);
    }
}
