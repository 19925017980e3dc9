/*
 * Alarm receiver that hands the base receiver its app-specific parts: an explicit intent to
 * CheckStateScreenReceiver, a new NotificationContent and a new AlarmNotificationService.
 * AlarmNotificationService.getAlarmIntent fires it with the PUSH action.
 */
package com.veldarex.veldarex.notification.receiver;

import android.content.Context;
import android.content.Intent;

import basereceiver.BaseAlarmReceiver;

import com.veldarex.veldarex.notification.service.AlarmNotificationService;

import notificationcontent.NotificationContent;

public class AlarmNotificationReceiver extends BaseAlarmReceiver {
    @Override
    public final Intent createScreenStateIntent(Context context) {
        return new Intent(context, CheckStateScreenReceiver.class);
    }

    @Override
    public final NotificationContent createNotificationContent() {
        return new NotificationContent();
    }

    @Override
    public final AlarmNotificationService createNotificationService() {
        return new AlarmNotificationService();
    }
}
