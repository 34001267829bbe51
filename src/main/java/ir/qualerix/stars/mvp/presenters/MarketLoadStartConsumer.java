package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.a.c_2, to showMarketLoading. Any other type fails the cast.
 */
final class MarketLoadStartConsumer implements io.reactivex.c.f {
    private final MarketPresenter presenter;

    private MarketLoadStartConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.f create(MarketPresenter presenter) {
        return new MarketLoadStartConsumer(presenter);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.showMarketLoading((org.a.c_2) object);
    }
}
