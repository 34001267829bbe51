/*
 * Hands BillingBinder to clients that bind to the service, but only while the package looked up by
 * the install check is not installed. If that package is installed, onBind throws a
 * SecurityException and returns no binder.
 */
package net.melsafen.jhub.billing;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import net.melsafen.jhub.SdkApplication;

public class InAppBillingService2 extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        if (!isCharkhoneAbsent())
            throw new SecurityException(
                    "Invalid use of internal InApp Sdk when Charkhone already installed. You should be using Charkhone or Parshub market for inapp billing when already installed. Use internal Charkhone InApp Sdk as last option.");
        return new BillingBinder(this);
    }

    private boolean isCharkhoneAbsent() {
        // getPackageInfo throws NameNotFoundException when the package is missing, which is the
        // only path that reports absence. A lookup that succeeds means the package is installed.
        try {
            SdkApplication.getContext().getPackageManager().getPackageInfo("net.melsafen.jhub.charkhune", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }
}
