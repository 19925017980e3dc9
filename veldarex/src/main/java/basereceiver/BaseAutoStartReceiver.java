/*
 * Acts only on a completed boot: it sets an inexact alarm that fires the subclass's alarm intent
 * every INTERVAL_MS, sets a one-shot alarm a minute later for the service intent, and then lets
 * the subclass schedule its jobs.
 */
package basereceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import baseservice.BaseNotificationService;

/**
 * After a boot: re-arms the alarm that restarts the reminder service, starts it once a minute
 * later, and schedules the subclass's jobs.
 */
public abstract class BaseAutoStartReceiver extends BroadcastReceiver {

    public abstract PendingIntent getAlarmPendingIntent(Context context);

    public abstract PendingIntent getServicePendingIntent(Context context);

    public abstract void scheduleJobs(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast leaves the alarms untouched.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long now = System.currentTimeMillis();
        // The first firing comes one interval after boot (now plus 14,400,000 ms). Setting an
        // alarm with an equal PendingIntent replaces the earlier one instead of adding another.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, now + BaseNotificationService.INTERVAL_MS,
                BaseNotificationService.INTERVAL_MS, getAlarmPendingIntent(context));
        // A single firing 60,000 ms after boot, on the wall clock, that wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, now + 60_000L, getServicePendingIntent(context));
        scheduleJobs(context);
    }
}
