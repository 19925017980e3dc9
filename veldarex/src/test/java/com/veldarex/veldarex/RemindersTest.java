/*
 * Drives the reminder chain under Robolectric by calling each component's entry point directly:
 * the alarm service, the alarm receiver, the boot receiver and the remote-config job service.
 * After each call the main looper is drained, so work the component posted has run before the
 * AlarmManager, NotificationManager and JobScheduler shadows are checked. The push helper delivers
 * the alarm's intent in both parts of the first test, once with the screen off and once with it
 * on.
 */
package com.veldarex.veldarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.veldarex.veldarex.notification.firebase.RemoteConfigSchedulerService;
import com.veldarex.veldarex.notification.receiver.AlarmNotificationReceiver;
import com.veldarex.veldarex.notification.receiver.AutoStartReceiver;
import com.veldarex.veldarex.notification.service.AlarmNotificationService;
import com.veldarex.veldarex.ui.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import utils.AppUtils;

/** The reminder alarm, its receivers and the boot / remote-config job. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * The intent goes straight to a fresh receiver instead of being broadcast, so only this
     * receiver handles it; idling afterwards lets anything it posted, such as a notification,
     * happen before the caller asserts.
     */
    static void push(Application app, String action) {
        new AlarmNotificationReceiver().onReceive(app, new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceArmsThePushAlarmWhoseReminderShowsWhileTheScreenIsOnAndOpensTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.activateNotificationBar(app, true);
        Robolectric.buildService(AlarmNotificationService.class).create().startCommand(0, 1);
        // The interval of 4 * 60 * 60_000 ms is four hours, and the alarm's PendingIntent must
        // carry the PUSH action the receiver reacts to.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(4 * 60 * 60_000L, alarm.getIntervalMs());
        assertEquals("PUSH", shadowOf(alarm.operation).getSavedIntent().getAction());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // An action other than PUSH must post nothing, and a PUSH with the screen off must post
        // nothing yet.
        push(app, "OTHER");
        assertEquals(0, shadowOf(notifications).size());
        shadowOf(app.getSystemService(PowerManager.class)).turnScreenOn(false);
        push(app, "PUSH");
        assertEquals(0, shadowOf(notifications).size());
        // The reminder held back while the screen was off appears only after ACTION_USER_PRESENT
        // arrives as a real broadcast, and then exactly once.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());

        // Clearing first makes index 0 the notification from this push with the screen on, whose
        // content intent must target SplashScreenActivity.
        notifications.cancelAll();
        shadowOf(app.getSystemService(PowerManager.class)).turnScreenOn(true);
        push(app, "PUSH");
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootReArmsTheAlarmsAndSchedulesTheConfigJobWhichRunsAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        // An unrelated action arms nothing; only ACTION_BOOT_COMPLETED schedules the two alarms
        // and job 1005, whose minimum latency of 3 * 60_000 ms is three minutes.
        new AutoStartReceiver().onReceive(app, new Intent("OTHER"));
        assertEquals(0, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        new AutoStartReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(2, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1005);
        assertEquals(3 * 60_000L, job.getMinLatencyMillis());

        // onStartJob is given null parameters and must return true, meaning work goes on after the
        // call; the shadow reports the job finished only after the looper idles, so the finish is
        // posted rather than done inline.
        RemoteConfigSchedulerService service = Robolectric.buildService(RemoteConfigSchedulerService.class).create().get();
        assertTrue(service.onStartJob(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
