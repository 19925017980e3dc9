package utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Device facts for the device info screen.
 */
public class DeviceUtils {

    /** The brand, first letter upper case ("google" → "Google"). */
    public static String getBrand() {
        String brand = Build.BRAND;
        return brand == null || brand.isEmpty() ? "" : Character.toUpperCase(brand.charAt(0)) + brand.substring(1);
    }

    /** The screen's resolution in pixels, "width x height". */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + " x " + metrics.heightPixels;
    }
}
