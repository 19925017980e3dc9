/*
 * Registers RestartServiceWorker with WorkManager as unique periodic work, named per app,
 * repeating every 60 minutes.
 */
package app.autostart;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.ixrerex.solarcleaner.notification.RestartServiceWorker;

import java.util.concurrent.TimeUnit;

/**
 * Schedules RestartServiceWorker every 60 minutes as unique periodic work,
 * replacing any earlier schedule.
 */
public abstract class RestartScheduler {

    public static final void schedulePeriodicRestart(Context context) {
        try {
            // Period and initial delay are both 60 minutes, so the first run comes no sooner than
            // an hour after scheduling.
            PeriodicWorkRequest request =
                    new PeriodicWorkRequest.Builder(
                            RestartServiceWorker.class, 60L, TimeUnit.MINUTES
                    )
                            .setInitialDelay(60L, TimeUnit.MINUTES)
                            .build();

            WorkManager instance = WorkManager.getInstance(context);
            // For package "a.b" the name is "work_a.b", one schedule per app.
            String name =  "work_" + context.getPackageName();
            // REPLACE cancels any earlier schedule under this name, so each call restarts the
            // one-hour delay.
            instance
                    .enqueueUniquePeriodicWork(
                            name,
                            ExistingPeriodicWorkPolicy.REPLACE,
                            request
                    );

        } catch (Exception e) {
            // Failures are printed and swallowed, and the caller gets no signal.
            e.printStackTrace();
        }
    }
}
