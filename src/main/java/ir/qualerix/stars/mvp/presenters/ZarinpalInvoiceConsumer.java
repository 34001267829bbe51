package ir.qualerix.stars.mvp.presenters;

/**
 * Forwards the value to onZarinpalInvoiceCreated. A value that is not a com.google.gson.JsonObject fails
 * the cast first.
 */
final class ZarinpalInvoiceConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private ZarinpalInvoiceConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new ZarinpalInvoiceConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onZarinpalInvoiceCreated((com.google.gson.JsonObject) object);
    }
}
