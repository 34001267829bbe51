package com.digits.sdk.android;

/**
 * Stand-in for Digits' sign-in result callback.
 */
public interface AuthCallback {
    void success(DigitsSession session, String phoneNumber);

    void failure(DigitsException exception);
}
