/*
 * Success consumer of loadMarketProducts' subscriber. It casts each value to CollectionResponse
 * and passes it to onMarketProductsLoaded. A value of another type throws ClassCastException,
 * which RxJava routes to the error consumer.
 */
package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.model.response.CollectionResponse;

final class MarketProductsLoadedConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private MarketProductsLoadedConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new MarketProductsLoadedConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onMarketProductsLoaded((CollectionResponse) object);
    }
}
