package com.digits.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Digits' OAuth echo: the headers name the stand-in provider and carry the session
 * token, which the API server stand-in reads back.
 */
public class DigitsOAuthSigning {

    private final TwitterAuthConfig authConfig;
    private final TwitterAuthToken authToken;

    public DigitsOAuthSigning(TwitterAuthConfig authConfig, TwitterAuthToken authToken) {
        this.authConfig = authConfig;
        this.authToken = authToken;
    }

    public Map<String, String> getOAuthEchoHeadersForVerifyCredentials() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Auth-Service-Provider", "digits-stand-in");
        headers.put("X-Verify-Credentials-Authorization", "OAuth oauth_token=\"" + authToken.token + "\"");
        return headers;
    }
}
