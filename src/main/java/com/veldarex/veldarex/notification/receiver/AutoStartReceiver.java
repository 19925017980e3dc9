/*
 * Receiver that MainActivity registers for the boot-completed broadcast. It gives the base
 * receiver pending intents that start AlarmNotificationService, and it reschedules the remote
 * config job.
 */
package com.veldarex.veldarex.notification.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import basereceiver.BaseAutoStartReceiver;

import com.veldarex.veldarex.notification.firebase.RemoteConfigSchedulerService;
import com.veldarex.veldarex.notification.service.AlarmNotificationService;

import pendingintent.PendingIntentHelper;

public class AutoStartReceiver extends BaseAutoStartReceiver {
    @Override
    public final PendingIntent getAlarmPendingIntent(Context context) {
        return PendingIntentHelper.getService(
                context,
                new Intent(context, AlarmNotificationService.class)
        );
    }

    @Override
    public final PendingIntent getServicePendingIntent(Context context) {
        // Request code 0 plus FLAG_UPDATE_CURRENT reuses a matching pending intent and refreshes
        // its extras, and FLAG_ONE_SHOT lets it fire once.
        return PendingIntent.getService(
                context,
                0,
                new Intent(context, AlarmNotificationService.class),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    @Override
    public final void scheduleJobs(Context context) {
        // 3 * 60_000 ms = 180,000 ms, so the job may run after 3 minutes and is forced by 4. Both
        // this call and MainActivity's 4-hour call cancel and reuse job id 1005, so whichever runs
        // last wins.
        RemoteConfigSchedulerService.scheduleRemoteConfigJob(context, 3 * 60_000L);
    }
}
