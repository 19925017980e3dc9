/*
 * Acts only on the "PUSH" action and does not show the reminder itself: it broadcasts the
 * subclass's screen-state intent, whose receiver either shows it at once or holds it back until
 * the device is unlocked. Any other action is ignored.
 */
package basereceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import baseservice.BaseNotificationService;

import notificationcontent.NotificationContent;

/**
 * The reminder alarm ("PUSH") fired: the screen-state receiver decides whether to show it now.
 */
public abstract class BaseAlarmReceiver extends BroadcastReceiver {

    public abstract Intent createScreenStateIntent(Context context);

    public abstract NotificationContent createNotificationContent();

    public abstract BaseNotificationService createNotificationService();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("PUSH".equals(intent.getAction())) {
            context.sendBroadcast(createScreenStateIntent(context));
        }
    }
}
