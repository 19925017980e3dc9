package basereceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import baseservice.BaseNotificationService;

import notificationcontent.NotificationContent;

import utils.AppUtils;

/**
 * Shows the reminder when the screen is on; with the screen off it is held back until the user
 * unlocks the device (USER_PRESENT, received by the instance the service registers).
 */
public abstract class BaseScreenStateReceiver extends BroadcastReceiver {

    public abstract BaseNotificationService createNotificationService();

    public abstract NotificationContent createNotificationContent();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppUtils.isNotificationBarActive(context)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        boolean unlocked = Intent.ACTION_USER_PRESENT.equals(intent.getAction());
        if (unlocked && !prefs.getBoolean("IS_PUSH_PENDING", false)) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (unlocked || powerManager.isInteractive()) {
            prefs.edit().putBoolean("IS_PUSH_PENDING", false).apply();
            createNotificationService().showNotification(context, createNotificationContent());
        } else {
            prefs.edit().putBoolean("IS_PUSH_PENDING", true).apply();
        }
    }
}
