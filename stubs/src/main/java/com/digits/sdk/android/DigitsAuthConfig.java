package com.digits.sdk.android;

/**
 * Stand-in for Digits' sign-in options: only the callback.
 */
public class DigitsAuthConfig {

    final AuthCallback authCallback;

    private DigitsAuthConfig(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    public static class Builder {
        private AuthCallback authCallback;

        public Builder withAuthCallBack(AuthCallback authCallback) {
            this.authCallback = authCallback;
            return this;
        }

        public DigitsAuthConfig build() {
            return new DigitsAuthConfig(authCallback);
        }
    }
}
