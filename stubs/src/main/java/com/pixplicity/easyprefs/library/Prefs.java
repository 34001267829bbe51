package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for EasyPrefs: static access to one SharedPreferences file, chosen once by the Builder.
 */
public final class Prefs {

    /**
     * Null before Builder.build, so earlier calls throw NullPointerException; EasyPrefs throws its
     * own RuntimeException.
     */
    private static SharedPreferences prefs;

    private Prefs() {
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * With setUseDefaultSharedPreference(true) the app's default file (package name +
     * "_preferences") is used; otherwise the file named by setPrefsName.
     */
    public static final class Builder {
        private Context context;
        private int mode = Context.MODE_PRIVATE;
        private String prefsName;
        private boolean useDefault;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        public void build() {
            // No name gives the default file here; EasyPrefs then uses the bare package name.
            String name = useDefault || prefsName == null ? context.getPackageName() + "_preferences" : prefsName;
            prefs = context.getSharedPreferences(name, mode);
        }
    }
}
