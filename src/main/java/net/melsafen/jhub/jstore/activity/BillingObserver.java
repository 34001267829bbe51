/*
 * Relays regained connectivity to a RetryListener: register subscribes to connectivity broadcasts,
 * onReceive filters them, and unregister ends delivery.
 */
package net.melsafen.jhub.jstore.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Calls the listener's onRetry when the network comes back, while registered. The sticky
 * broadcast delivered on register is skipped.
 */
public class BillingObserver extends BroadcastReceiver {

    private RetryListener listener;

    public BillingObserver(RetryListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registering for this action delivers the current state at once. Without this check,
        // registering while already online would call onRetry immediately.
        if (isInitialStickyBroadcast())
            return;
        // A missing extra reads as false, so the only broadcast that is ignored is one that
        // explicitly reports no connectivity.
        if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
            listener.onRetry();
    }
}
