package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.a.c_2, to showZarinpalLoading. Any other type fails the cast.
 */
final class ZarinpalStartConsumer implements io.reactivex.c.f {
    private final MarketPresenter presenter;

    private ZarinpalStartConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(MarketPresenter presenter) {
        return new ZarinpalStartConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.showZarinpalLoading((org.a.c_2) object);
    }
}
