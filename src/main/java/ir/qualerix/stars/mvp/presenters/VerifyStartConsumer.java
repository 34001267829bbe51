package ir.qualerix.stars.mvp.presenters;

/**
 * Passes its argument, cast to org.reactivestreams.Subscription, to showVerifyLoading. Any other type fails the cast.
 */
final class VerifyStartConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private VerifyStartConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new VerifyStartConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.showVerifyLoading((org.reactivestreams.Subscription) object);
    }
}
