/*
 * Runs the notification side of a Robolectric start run. It turns the service starts Robolectric
 * only records into running services, handles the broadcast and work steps, follows a
 * notification's tap into a new MainActivity and prints the posted notifications. StartCommand
 * calls createProviders before building MainActivity. It then calls runStartedServices between
 * looper advances, so starts queued during those advances reach their service. The running map is
 * shared between the two: a service class stays in it from its first start until a work step
 * destroys it.
 */
package com.ixrerex.solarcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.ixrerex.solarcleaner.notification.RestartServiceWorker;
import com.ixrerex.solarcleaner.ui.MainActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The start command's host for the reminder notifications: it runs the services the app starts
 * (Robolectric only records a start), sends broadcasts, opens a notification's tap intent, runs the
 * restart work and prints the posted notifications.
 */
final class Notices {
    /**
     * Keyed by the service's class name. An entry is added on the first start of that class and
     * removed only when step("work") clears the map.
     */
    static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();

    /** Android creates the manifest's providers as the process starts: WorkManager's initializer runs there. */
    static void createProviders() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.ixrerex.solarcleaner.androidx-startup");
    }

    static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedService call consumes one recorded start, so the loop ends once the
        // queue is empty and each start is handled once.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            String name = started.getComponent().getClassName();
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                System.out.println("  (service started: " + name + ")");
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                // create() runs onCreate only for a class not yet in running. Later starts of that
                // class only get onStartCommand.
                service = Robolectric.buildService(type, started).create();
                running.put(name, service);
            }
            service.withIntent(started).startCommand(0, 1);
        }
    }

    /** broadcast:ACTION[@PACKAGE] and work; false for any other step. */
    static boolean step(String step) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (step.startsWith("broadcast:")) {
            String[] parts = step.substring("broadcast:".length()).split("@", 2);
            Intent intent = new Intent(parts[0]);
            if (parts.length > 1) intent.setData(Uri.parse("package:" + parts[1]));
            app.sendBroadcast(intent);
            // Idling the main looper lets receivers that run on it handle the broadcast before the
            // step returns.
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (step.equals("work")) {
            String name = "work_" + app.getPackageName();
            // The unique work name is "work_" followed by the application's package name. Its
            // states are printed before the services are stopped.
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()) {
                System.out.println("  work " + name + ": " + info.getState());
            }
            // The system stopped the service; the hourly restart work runs.
            for (ServiceController<? extends Service> service : running.values()) service.destroy();
            running.clear();
            // The worker is built by hand and called directly instead of being run by WorkManager.
            // Runnable::run executes any task it posts on this thread.
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
            // doWork runs synchronously here. Services it starts are queued and picked up by the
            // next runStartedServices.
            System.out.println("  work result: " + new RestartServiceWorker(app, params).doWork());
            return true;
        }
        return false;
    }

    /** Opens the newest notification's tap intent the way Android does: a new MainActivity. */
    static MainActivity tap(MainActivity current) throws Exception {
        Notification newest = null;
        for (Notification notification : shadowOf(manager()).getAllNotifications()) {
            // Because of >=, the last notification in the list wins among equal when values.
            if (newest == null || notification.when >= newest.when) newest = notification;
        }
        if (newest == null) throw new IllegalStateException("no notification to tap");
        // getSavedIntent reads the intent the PendingIntent was built from, without sending it.
        Intent intent = shadowOf(newest.contentIntent).getSavedIntent();
        System.out.println("  (tap opens " + intent.getComponent().getShortClassName() + " action " + intent.getAction() + ")");
        current.finish();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Thirty one-second idles, the same as after the first launch, let the new activity reach
        // its screen. Callers must switch to the returned activity.
        for (int second = 0; second < 30; second++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return main;
    }

    static void print() {
        NotificationManager manager = manager();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            String channel = notification.getChannelId();
            System.out.println("  notification on channel " + channel
                    + (manager.getNotificationChannel(channel) == null ? " (missing)" : " (exists)") + ":");
            // Only notifications with a custom contentView are inflated. The others print their
            // title and text extras.
            if (notification.contentView == null) { // a standard notification: its title and text
                System.out.println("    \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                        + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
                continue;
            }
            FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
            // The remote layout is inflated into a throwaway parent so StartCommand's view printer
            // can walk it.
            View shown = notification.contentView.apply(RuntimeEnvironment.getApplication(), parent);
            StartCommand.print(shown, "    ");
        }
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }
}
