/*
 * Turns lists of capability names into long bitmasks by their position in three fixed tables:
 * device features, native ABIs and screen densities. Each public method hands its own table and
 * the caller's list to mask, which tests every table entry against the list. The bits carry
 * meaning only through table order, so whatever reads these masks must use the same tables in the
 * same order.
 */
package net.melsafen.jhub;

import android.content.pm.PackageManager;

import java.util.List;

/**
 * Packs device capability lists into bitmasks for DeviceInfoRequest: bit i is set when the list
 * holds the i-th name of the matching table. Names outside the tables are ignored.
 */
public class MaskUtils {

    /**
     * Thirty-six entries, so bits 0 to 35 are used. Moving, inserting or removing an entry shifts
     * the meaning of every later bit.
     */
    private static final String[] FEATURES = {
            PackageManager.FEATURE_BLUETOOTH,
            PackageManager.FEATURE_BLUETOOTH_LE,
            PackageManager.FEATURE_CAMERA,
            PackageManager.FEATURE_CAMERA_AUTOFOCUS,
            PackageManager.FEATURE_CAMERA_FLASH,
            PackageManager.FEATURE_CAMERA_FRONT,
            PackageManager.FEATURE_LOCATION,
            PackageManager.FEATURE_LOCATION_GPS,
            PackageManager.FEATURE_LOCATION_NETWORK,
            PackageManager.FEATURE_MICROPHONE,
            PackageManager.FEATURE_NFC,
            PackageManager.FEATURE_SENSOR_ACCELEROMETER,
            PackageManager.FEATURE_SENSOR_BAROMETER,
            PackageManager.FEATURE_SENSOR_COMPASS,
            PackageManager.FEATURE_SENSOR_GYROSCOPE,
            PackageManager.FEATURE_SENSOR_LIGHT,
            PackageManager.FEATURE_SENSOR_PROXIMITY,
            PackageManager.FEATURE_TELEPHONY,
            PackageManager.FEATURE_TELEPHONY_CDMA,
            PackageManager.FEATURE_TELEPHONY_GSM,
            PackageManager.FEATURE_USB_HOST,
            PackageManager.FEATURE_USB_ACCESSORY,
            PackageManager.FEATURE_SCREEN_LANDSCAPE,
            PackageManager.FEATURE_SCREEN_PORTRAIT,
            PackageManager.FEATURE_TOUCHSCREEN,
            PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH,
            PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT,
            PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND,
            PackageManager.FEATURE_FAKETOUCH,
            PackageManager.FEATURE_WIFI,
            PackageManager.FEATURE_WIFI_DIRECT,
            PackageManager.FEATURE_LIVE_WALLPAPER,
            PackageManager.FEATURE_OPENGLES_EXTENSION_PACK,
            PackageManager.FEATURE_FINGERPRINT,
            PackageManager.FEATURE_LEANBACK,
            PackageManager.FEATURE_WATCH,
    };

    /**
     * ABIS[i] sets bit i. For example, "arm64-v8a" sets bit 2, which gives 4.
     */
    private static final String[] ABIS = {
            "armeabi", "armeabi-v7a", "arm64-v8a", "x86", "x86_64", "mips", "mips64",
    };

    /**
     * Matched as exact strings, so a list holding "160" sets bit 1, but "160dpi" or a differently
     * spaced value sets nothing.
     */
    private static final String[] DENSITIES = {
            "120", "160", "213", "240", "280", "320", "360", "400", "420", "440", "480", "560", "640",
    };

    public static long maskFromList(List<String> features) {
        return mask(FEATURES, features);
    }

    public static long nativeFromList(List<String> abis) {
        return mask(ABIS, abis);
    }

    public static long densityFromList(List<String> densities) {
        return mask(DENSITIES, densities);
    }

    /**
     * Example: with ABIS and the names ["x86", "armeabi", "x86"], bits 3 and 0 are set, giving 9.
     * The repeated name changes nothing, an empty list gives 0, and a null list throws
     * NullPointerException at contains.
     */
    private static long mask(String[] table, List<String> names) {
        long mask = 0;
        for (int i = 0; i < table.length; i++) {
            // The shift is done on 1L so it stays in long arithmetic. An int shift would wrap from
            // index 32 on, and the feature table goes past that.
            if (names.contains(table[i]))
                mask |= 1L << i;
        }
        return mask;
    }
}
