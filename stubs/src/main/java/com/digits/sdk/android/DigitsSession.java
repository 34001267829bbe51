package com.digits.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthToken;

/**
 * Stand-in for a Digits session: the signed-in phone number and its token.
 */
public class DigitsSession {

    private final TwitterAuthToken authToken;
    private final String phoneNumber;

    DigitsSession(TwitterAuthToken authToken, String phoneNumber) {
        this.authToken = authToken;
        this.phoneNumber = phoneNumber;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
