/*
 * Callback for IabHelper setup completion that carries one PaymentMethod fixed at creation. When
 * setup finishes, it passes that item and the IabResult to MarketActivity.onBillingSetup, so the
 * activity knows which method the result belongs to.
 */
package ir.qualerix.stars;

import ir.qualerix.stars.helpers.iab.IabHelper;
import ir.qualerix.stars.helpers.iab.IabResult;

final class PurchaseFinishedListener implements IabHelper.OnIabSetupFinishedListener {

    private final MarketActivity activity;
    private final ir.qualerix.stars.model.PaymentMethod item;

    private PurchaseFinishedListener(MarketActivity activity,
                                     ir.qualerix.stars.model.PaymentMethod item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        activity.onBillingSetup(item, result);
    }

    public static IabHelper.OnIabSetupFinishedListener create(MarketActivity activity,
                                       ir.qualerix.stars.model.PaymentMethod item) {
        return new PurchaseFinishedListener(activity, item);
    }
}
