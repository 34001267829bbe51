/*
 * Static device helpers: converting dp to pixels with the system density, measuring the screen
 * size once and reusing it, reading the Android ID, formatting build details, and handing out the
 * shared scheduler transformer.
 */
package ir.qualerix.stars.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import io.reactivex.FlowableTransformer;

import java.util.Random;

public class DeviceUtils {
    private static Random random = new Random();
    private static DisplaySize displaySize;

    public static int dpToPx(int dp) {
        // The product is truncated, not rounded: at density 1.5, 3 dp gives 4.5 and returns 4.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // Cached after the first call
    public static DisplaySize getDisplaySize(Context context) {
        // The size lives in a static field, so every later caller gets the first measured width
        // and height, whatever context it passes.
        if (displaySize != null) {
            return displaySize;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displaySize = new DisplaySize(size.x, size.y);
        return displaySize;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceInfo() {
        // Brand and device are separated by spaces, then the SDK level is joined to the model by a
        // hyphen.
        String deviceInfo = String.format("%s %s %s-%s", Build.BRAND, Build.DEVICE,
            Build.VERSION.SDK_INT, Build.MODEL);
        return deviceInfo;
    }

    // Shared transformer that switches the schedulers of the upstream flow
    public static <T> FlowableTransformer<T, T> identityTransformer() {
        return IdentityTransformer.getInstance();
    }

}
