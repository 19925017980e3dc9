/*
 * Arms the reminders and shows them. onCreate registers a screen-state receiver for USER_PRESENT,
 * and onDestroy unregisters that same instance. Each onStartCommand re-arms an inexact repeating
 * alarm with the subclass's alarm intent. showNotification also works on an instance that a
 * receiver made with new and the system never started: it attaches the application context and
 * then posts the reminder on the CHANNEL_ID channel.
 */
package baseservice;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import basereceiver.BaseAlarmReceiver;
import basereceiver.BaseScreenStateReceiver;

import notificationcontent.NotificationContent;

/**
 * Reminder service: while it runs, an inexact alarm fires the subclass's alarm intent every
 * INTERVAL_MS, and a screen-state receiver shows a reminder held back while the screen was off.
 */
public abstract class BaseNotificationService extends Service {
    /**
     * 4 × 60 × 60,000 = 14,400,000 ms, or four hours.
     */
    public static final long INTERVAL_MS = 4 * 60 * 60_000L;
    /**
     * The channel creation and the builder must use this same id, or the notification gets no
     * valid channel on API 26 and above.
     */
    public static final String CHANNEL_ID = "reminders";

    /**
     * Kept so that onDestroy can unregister the exact instance that onCreate registered.
     */
    private BaseScreenStateReceiver screenStateReceiver;

    public abstract BaseAlarmReceiver createAlarmReceiver();

    public abstract String getAppName();

    public abstract BaseScreenStateReceiver createScreenStateReceiver();

    public abstract void onNotificationShown();

    public abstract PendingIntent getContentIntent(Context context);

    public abstract PendingIntent getAlarmIntent(Context context);

    @Override
    public void onCreate() {
        super.onCreate();
        screenStateReceiver = createScreenStateReceiver();
        // Registered once per service instance, in onCreate and not in onStartCommand, so repeated
        // starts don't add more registrations.
        registerReceiver(screenStateReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Every start re-arms the alarm from the current time, which pushes the next firing to one
        // full interval after the latest start.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL_MS,
                INTERVAL_MS, getAlarmIntent(this));
        // If the system kills the service it recreates it and calls onStartCommand again, which
        // re-arms the alarm.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenStateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Shows the reminder; a service made with new (by a receiver) works in the receiver's context. */
    public void showNotification(Context context, NotificationContent content) {
        // A system-started service already has a base context, and attaching a second one throws,
        // so only an instance made with new is attached here.
        if (getBaseContext() == null) {
            attachBaseContext(context.getApplicationContext());
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating an existing channel again is
        // allowed: the channel keeps its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getAppName(),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 1 makes each new reminder replace the previous one instead of stacking; a
        // tap opens the subclass's content intent and removes the reminder.
        manager.notify(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(getAppName())
                .setContentText(content.text)
                .setContentIntent(getContentIntent(this))
                .setAutoCancel(true)
                .build());
        // Runs only after the reminder has been posted.
        onNotificationShown();
    }
}
