/*
 * Action that calls MarketPresenter.hideInvoiceLoading each time it runs, holding only the
 * presenter given to create.
 */
package ir.qualerix.stars.mvp.presenters;

import io.reactivex.functions.Action;

final class InvoiceCompleteAction implements Action {

    private final MarketPresenter presenter;

    private InvoiceCompleteAction(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    static Action create(MarketPresenter presenter) {
        return new InvoiceCompleteAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideInvoiceLoading();
    }
}
