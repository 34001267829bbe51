/*
 * Error consumer of verifyPurchase's subscriber. It casts the value to Throwable and calls
 * onVerifyError, which shows the verification error view without reading the Throwable.
 */
package ir.qualerix.stars.mvp.presenters;

final class VerifyErrorConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;

    private VerifyErrorConsumer(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter) {
        return new VerifyErrorConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onVerifyError((Throwable) object);
    }
}
