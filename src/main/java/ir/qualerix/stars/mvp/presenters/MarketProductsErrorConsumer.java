/*
 * Error consumer of loadMarketProducts' subscriber. It casts the value to Throwable and calls
 * onMarketProductsError, which shows the products error view without reading the Throwable.
 */
package ir.qualerix.stars.mvp.presenters;

final class MarketProductsErrorConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private MarketProductsErrorConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new MarketProductsErrorConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onMarketProductsError((Throwable) object);
    }
}
