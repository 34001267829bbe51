/*
 * Action used in createZarinpalInvoice's doFinally step. Each run calls hideZarinpalLoading, which
 * closes the invoice dialog after success, failure or disposal.
 */
package ir.qualerix.stars.mvp.presenters;

final class ZarinpalCompleteAction implements io.reactivex.functions.Action {
    private final MarketPresenter presenter;

    private ZarinpalCompleteAction(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Action create(MarketPresenter presenter) {
        return new ZarinpalCompleteAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideZarinpalLoading();
    }
}
