/*
 * Holds an Android PackageManager and, for each PaymentMethod it accepts, calls the static
 * MarketActivity.checkInstalled with both, so that check runs without an activity reference;
 * non-PaymentMethod items throw ClassCastException.
 */
package ir.qualerix.stars;

import android.content.pm.PackageManager;

import io.reactivex.functions.Consumer;

final class MarketInstallConsumer implements Consumer {

    private final PackageManager packageManager;

    private MarketInstallConsumer(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public void accept(Object paymentMethod) throws Exception {
        MarketActivity.checkInstalled(packageManager, (ir.qualerix.stars.model.PaymentMethod) paymentMethod);
    }

    public static Consumer create(PackageManager packageManager) {
        return new MarketInstallConsumer(packageManager);
    }
}
