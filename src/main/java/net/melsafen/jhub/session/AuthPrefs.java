/*
 * Saves the latest username and auth token under fixed PrefsStore keys, and reads the token back
 * as null if none was saved.
 */
package net.melsafen.jhub.session;

import net.melsafen.jhub.SdkApplication;

public class AuthPrefs {

	public static void saveAuth(String username, String digest) {
		PrefsStore.putString(SdkApplication.getContext(), "PREFS_LATEST_USERNAME", username);
		PrefsStore.putString(SdkApplication.getContext(), "PREFS_AUTH_TOKEN", digest);
	}

	public static String getAuthToken() {
		return PrefsStore.getString(SdkApplication.getContext(), "PREFS_AUTH_TOKEN");
	}

}
