package ir.qualerix.stars.mvp.presenters;

/**
 * Takes no value. Each call runs hideMarketLoading on the presenter it was created with.
 */
final class MarketCompleteAction implements io.reactivex.c.a_2 {
    private final MarketPresenter presenter;

    private MarketCompleteAction(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.a_2 create(MarketPresenter presenter) {
        return new MarketCompleteAction(presenter);
    }

    @Override
    public void a() throws Exception {
        presenter.hideMarketLoading();
    }
}
