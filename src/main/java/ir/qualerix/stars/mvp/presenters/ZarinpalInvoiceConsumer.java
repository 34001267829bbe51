package ir.qualerix.stars.mvp.presenters;

/**
 * Forwards the value to onZarinpalInvoiceCreated. A value that is not a com.google.gson.n fails
 * the cast first.
 */
final class ZarinpalInvoiceConsumer implements io.reactivex.c.f {
    private final MarketPresenter presenter;

    private ZarinpalInvoiceConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(MarketPresenter presenter) {
        return new ZarinpalInvoiceConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.onZarinpalInvoiceCreated((com.google.gson.n) object);
    }
}
