package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.a.c_2, to showInvoiceLoading. Any other type fails the cast.
 */
final class InvoiceStartConsumer implements io.reactivex.c.f {
    private final MarketPresenter presenter;

    private InvoiceStartConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(MarketPresenter presenter) {
        return new InvoiceStartConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.showInvoiceLoading((org.a.c_2) object);
    }
}
