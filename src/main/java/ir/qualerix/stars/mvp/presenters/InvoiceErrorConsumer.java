package ir.qualerix.stars.mvp.presenters;

/**
 * Forwards the error to onInvoiceError. The argument must be a Throwable, otherwise the cast
 * throws.
 */
final class InvoiceErrorConsumer implements io.reactivex.c.f {
    private final MarketPresenter presenter;

    private InvoiceErrorConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(MarketPresenter presenter) {
        return new InvoiceErrorConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.onInvoiceError((Throwable) object);
    }
}
