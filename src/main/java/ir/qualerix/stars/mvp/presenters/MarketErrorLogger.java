/*
 * Stateless shared Consumer used in loadMarketProducts' doOnError step. It casts the error to
 * Throwable and passes it to the static MarketPresenter.logProductsError, so it needs no
 * presenter.
 */
package ir.qualerix.stars.mvp.presenters;

final class MarketErrorLogger implements io.reactivex.functions.Consumer {
    private static final MarketErrorLogger INSTANCE = new MarketErrorLogger();

    private MarketErrorLogger() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object) throws Exception {
        MarketPresenter.logProductsError((Throwable) object);
    }
}
