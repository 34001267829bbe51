package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.reactivestreams.Subscription, to showZarinpalLoading. Any other type fails the cast.
 */
final class ZarinpalStartConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private ZarinpalStartConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new ZarinpalStartConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.showZarinpalLoading((org.reactivestreams.Subscription) object);
    }
}
