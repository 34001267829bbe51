/*
 * Success consumer for verifyPurchase. It keeps the Payment given at creation and pairs it with
 * each received value, cast to UserSession, in a call to onPurchaseVerified.
 */
package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.model.Payment;
import ir.qualerix.stars.model.response.UserSession;

final class VerifiedPurchaseConsumer implements io.reactivex.functions.Consumer {
    private final MarketPresenter presenter;
    /**
     * Kept so onPurchaseVerified can show and log the purchase that was sent, since the response
     * supplies only the user data.
     */
    private final Payment purchase;

    private VerifiedPurchaseConsumer(MarketPresenter presenter, Payment purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    public static io.reactivex.functions.Consumer create(MarketPresenter presenter, Payment purchase) {
        return new VerifiedPurchaseConsumer(presenter, purchase);
    }

    @Override
    public void accept(Object object) throws Exception {
        presenter.onPurchaseVerified(purchase, (UserSession) object);
    }
}
