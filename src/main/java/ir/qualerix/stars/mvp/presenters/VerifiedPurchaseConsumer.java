package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.model.Payment;
import ir.qualerix.stars.model.response.UserSession;

/**
 * Holds the Payment given when the chain is built. That fixed Payment and the emitted UserSession
 * both go to onPurchaseVerified.
 */
final class VerifiedPurchaseConsumer implements io.reactivex.c.f {
    private final MarketPresenter presenter;
    private final Payment purchase;

    private VerifiedPurchaseConsumer(MarketPresenter presenter, Payment purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    public static io.reactivex.c.f create(MarketPresenter presenter, Payment purchase) {
        return new VerifiedPurchaseConsumer(presenter, purchase);
    }

    @Override
    public void a(Object object) throws Exception {
        presenter.onPurchaseVerified(purchase, (UserSession) object);
    }
}
