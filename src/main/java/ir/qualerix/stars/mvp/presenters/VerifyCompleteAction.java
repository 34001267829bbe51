/*
 * Action used in verifyPurchase's doFinally step. Each run calls hideVerifyLoading to close the
 * dialog that showVerifyLoading opened, after success, failure or disposal.
 */
package ir.qualerix.stars.mvp.presenters;

final class VerifyCompleteAction implements io.reactivex.functions.Action {
    private final MarketPresenter presenter;

    private VerifyCompleteAction(MarketPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Action create(MarketPresenter presenter) {
        return new VerifyCompleteAction(presenter);
    }

    @Override
    public void run() throws Exception {
        presenter.hideVerifyLoading();
    }
}
