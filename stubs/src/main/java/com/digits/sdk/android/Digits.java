package com.digits.sdk.android;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.TwitterAuthToken;

/**
 * Stand-in for Digits phone sign-in: authenticate succeeds at once, on the main thread, for the
 * phone number set with setPhoneNumber, with the token "digits-" + phone.
 */
public final class Digits {

    private static volatile String phoneNumber = "+989120000001";

    private Digits() {
    }

    /** For the host and tests: the phone number the next sign-ins report. */
    public static void setPhoneNumber(String phone) {
        phoneNumber = phone;
    }

    public static void authenticate(final DigitsAuthConfig config) {
        final String phone = phoneNumber;
        final DigitsSession session =
                new DigitsSession(new TwitterAuthToken("digits-" + phone, "digits-secret"), phone);
        new Handler(Looper.getMainLooper()).post(() -> config.authCallback.success(session, phone));
    }
}
