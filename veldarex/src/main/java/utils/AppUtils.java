package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * App-wide helpers.
 */
public class AppUtils {

    /** Opens the system settings page of this app. */
    public static void openAppDetail(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Turns the reminder notifications on or off (read by the screen-state receiver). */
    public static void activateNotificationBar(Context context, boolean active) {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_NOTIFICATION_BAR_ACTIVE", active).apply();
    }

    public static boolean isNotificationBarActive(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .getBoolean("IS_NOTIFICATION_BAR_ACTIVE", false);
    }
}
