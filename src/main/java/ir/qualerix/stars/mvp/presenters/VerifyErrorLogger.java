/*
 * Stateless shared Consumer for verifyPurchase's doOnError step. It casts the error to Throwable
 * and passes it to the static MarketPresenter.logVerifyError.
 */
package ir.qualerix.stars.mvp.presenters;

final class VerifyErrorLogger implements io.reactivex.functions.Consumer {
    private static final VerifyErrorLogger INSTANCE = new VerifyErrorLogger();

    private VerifyErrorLogger() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object object) throws Exception {
        MarketPresenter.logVerifyError((Throwable) object);
    }
}
