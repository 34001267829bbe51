/*
 * Reads and writes single string and long values in one private SharedPreferences file. The
 * context parameters are ignored: getPrefs always uses SdkApplication's context, and each write
 * commits synchronously.
 */
package net.melsafen.jhub.session;

import android.content.Context;
import android.content.SharedPreferences;

import net.melsafen.jhub.SdkApplication;

public class PrefsStore {


	/**
	 * 1000 × 60 × 60 = 3,600,000 milliseconds.
	 */
	public static long cacheDuration = 1000 * 60 * 60; // one hour

	public PrefsStore() {
	}

	public static String getString(Context context, String name) {
		return getPrefs().getString(name, null);
	}

	public static void putString(Context context, String name, String value) {
		getPrefs().edit().putString(name, value).commit();
	}

	public static void putLong(Context context, String name, long value) {
		getPrefs().edit().putLong(name, value).commit();
	}

	public static long getLong(Context context, String name, long def) {
		return getPrefs().getLong(name, def);
	}

	protected static SharedPreferences getPrefs() {
		return SdkApplication.getContext().getSharedPreferences("charkhone_inapp_sdk", Context.MODE_PRIVATE);
	}

}
