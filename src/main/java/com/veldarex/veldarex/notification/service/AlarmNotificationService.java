/*
 * Wires the base notification service to this app. It creates the alarm and screen-state
 * receivers, takes the app name from resources, and builds the pending intents for tapping a
 * notification and for the next alarm broadcast.
 */
package com.veldarex.veldarex.notification.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import baseservice.BaseNotificationService;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.notification.receiver.AlarmNotificationReceiver;
import com.veldarex.veldarex.notification.receiver.CheckStateScreenReceiver;
import com.veldarex.veldarex.ui.activity.SplashScreenActivity;

public class AlarmNotificationService extends BaseNotificationService {
    @Override
    public final AlarmNotificationReceiver createAlarmReceiver() {
        return new AlarmNotificationReceiver();
    }

    @Override
    public final String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public final CheckStateScreenReceiver createScreenStateReceiver() {
        return new CheckStateScreenReceiver();
    }

    @Override
    public final void onNotificationShown() {
    }

    @Override
    public final PendingIntent getContentIntent(Context context) {
        // Tapping the notification opens SplashScreenActivity, so the consent and welcome flow
        // runs before MainActivity.
        return PendingIntent.getActivity(
                context,
                0,
                new Intent(context, SplashScreenActivity.class),
                PendingIntent.FLAG_IMMUTABLE
        );
    }

    @Override
    public final PendingIntent getAlarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmNotificationReceiver.class);
        // The PUSH action takes part in intent matching, so this pending intent is distinct from
        // one aimed at the same receiver with another action.
        intent.setAction("PUSH");
        return PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        );
    }
}
