package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.reactivestreams.Subscription, to showInvoiceLoading. Any other type fails the cast.
 */
final class InvoiceStartConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private InvoiceStartConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new InvoiceStartConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.showInvoiceLoading((org.reactivestreams.Subscription) object);
    }
}
