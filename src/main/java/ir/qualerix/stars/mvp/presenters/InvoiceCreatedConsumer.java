package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Consumer;
import ir.qualerix.stars.model.response.ObjectResponse;

/**
 * Forwards each emitted value to onMarketInvoiceCreated; a value that is not an ObjectResponse fails
 * the cast with ClassCastException.
 */
final class InvoiceCreatedConsumer implements Consumer {

    private final MarketPresenter presenter;

    private InvoiceCreatedConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    static Consumer create(MarketPresenter presenter) {
        return new InvoiceCreatedConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onMarketInvoiceCreated((ObjectResponse) o);
    }
}
