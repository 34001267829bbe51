package ir.qualerix.stars.mvp.presenters;

/**
 * Takes no value. Each call runs hideZarinpalLoading, which ends in the same hideInvoiceLoading
 * call that hideInvoiceLoading makes.
 */
final class ZarinpalCompleteAction implements io.reactivex.c.a_2 {
    private final MarketPresenter presenter;

    private ZarinpalCompleteAction(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.a_2 create(MarketPresenter presenter) {
        return new ZarinpalCompleteAction(presenter);
    }

    @Override
    public void a() throws Exception {
        presenter.hideZarinpalLoading();
    }
}
