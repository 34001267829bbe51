package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.reactivestreams.Subscription, to showMarketLoading. Any other type fails the cast.
 */
final class MarketLoadStartConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private MarketLoadStartConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new MarketLoadStartConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.showMarketLoading((org.reactivestreams.Subscription) object);
    }
}
