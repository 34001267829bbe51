package com.twitter.sdk.android.core;

/**
 * Stand-in for TwitterCore: holds the app credentials of the sign-in stand-in.
 */
public class TwitterCore {

    private static final TwitterCore INSTANCE =
            new TwitterCore(new TwitterAuthConfig("digits-stand-in", "digits-stand-in"));

    private final TwitterAuthConfig authConfig;

    private TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }
}
