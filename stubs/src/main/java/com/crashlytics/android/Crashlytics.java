package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics: reports go to the log.
 */
public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        // Crashlytics tags reports with it; here logged.
        Log.i(TAG, "user " + identifier);
    }
}
