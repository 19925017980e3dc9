/*
 * Screen-state receiver that gives its base class a new AlarmNotificationService and a fresh
 * NotificationContent; AlarmNotificationReceiver and AlarmNotificationService both create or
 * target it.
 */
package com.veldarex.veldarex.notification.receiver;

import basereceiver.BaseScreenStateReceiver;

import com.veldarex.veldarex.notification.service.AlarmNotificationService;

import notificationcontent.NotificationContent;

public class CheckStateScreenReceiver extends BaseScreenStateReceiver {
    @Override
    public final AlarmNotificationService createNotificationService() {
        return new AlarmNotificationService();
    }

    @Override
    public final NotificationContent createNotificationContent() {
        return new NotificationContent();
    }
}
