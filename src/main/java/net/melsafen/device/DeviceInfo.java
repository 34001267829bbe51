/*
 * Static device helpers: a converter that swaps ASCII digits for another digit range, a
 * device-identifier lookup that falls back to hashed hardware serial numbers, and a reflective
 * system-property reader that returns a default whenever the lookup fails.
 */
package net.melsafen.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceInfo {

    public static String shiftDigits(String str) {
        if (str != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                if ('0' <= ch && '9' >= ch) {
                    // Each ASCII digit becomes the character 0x6F0 plus its value, so '7' becomes
                    // U+06F7; other characters pass through, and null is returned unchanged.
                    ch = (char) (0x6F0 + (ch - '0'));
                }
                sb.append(ch);
            }
            str = sb.toString();
        }
        return str;
    }

    public static String getDeviceId(Context c) {
        TelephonyManager tm = (TelephonyManager) c
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceID = tm.getDeviceId();
        if (deviceID == null) {
            String serialSys = "ro.serialno";
            String serialRadio = "ril.serialnumber";
            // ro.serialno wins; when it is unset, ril.serialnumber is used, and when both are
            // unset the fallback literal is returned without hashing.
            deviceID = getSystemProperty(serialSys,
                    getSystemProperty(serialRadio, "0000000000000000"));
            if (!"0000000000000000".equals(deviceID))
                deviceID = hashSerial(deviceID);
        }
        return deviceID;
    }

    private static String hashSerial(String serialNumber) {
        long hash = 1;
        char[] in = serialNumber.toCharArray();
        for (int i = 0; i < in.length; i++)
            hash = (long) (hash + (long) in[i] * Math.pow(10, i)) % 10000000000000L;
        return String.format(Locale.US, "99%013d", hash);
    }

    public static String getSystemProperty(String name, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class<?>[]{
                    String.class, String.class});
            // SystemProperties.get is static, so the receiver argument is ignored; any lookup or
            // invocation failure falls through to defaultValue.
            return (String) method.invoke(clazz, new Object[]{name,
                    defaultValue});
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

}
