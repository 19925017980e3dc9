package com.ixrerex.solarcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

/**
 * What the start command's host does that Robolectric leaves out: the launcher activities of other
 * apps (start.apps, installed by HostStorage / HostDevice), usage events (step usage:PKG, that app came to the front), the
 * services the app stops and the activities it starts run as Android would run them, touches (tap:ID, swipe:ID)
 * with the frames a screen draws.
 */
final class StartHost {
    /** An activity of this app started over MainActivity (the lock screen, PIN set-up), or null. */
    static Activity front;
    private static String lastToast;
    /** What the host did at the last step, printed under that step's screen. */
    static final StringBuilder log = new StringBuilder();

    /** A launcher activity for each app of start.apps (PACKAGE:BYTES or PACKAGE/LABEL/...), installed by the host. */
    static void launchers(String apps) {
        Context app = RuntimeEnvironment.getApplication();
        for (String entry : apps.split(",")) {
            if (entry.isEmpty()) continue;
            String pkg = entry.split("[:/]")[0];
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
    }

    static void resumed(String pkg) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
    }

    /** Stops what the app stopped and runs the activities it started since the last step (Notices runs started services). */
    @SuppressWarnings("unchecked")
    static void follow() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Notices.runStartedServices();
        for (Intent intent; (intent = app.getNextStoppedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            log.append("  host: service stopped " + name).append('\n');
            if (Notices.running.containsKey(name)) Notices.running.remove(name).destroy();
        }
        // Background loads and a running service's worker go in real time.
        Thread.sleep(Notices.running.isEmpty() ? 300 : 1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
            ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())
                    && !component.getClassName().endsWith("MainActivity")) {
                log.append("  host: activity started " + component.getShortClassName()).append('\n');
                resumed(component.getPackageName());
                front = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(component.getClassName()), intent).setup().get();
            } else {
                log.append("  host: leaves the app for " + (component != null ? component.flattenToShortString() : intent.getAction())).append('\n');
                if (component != null) resumed(component.getPackageName());
            }
        }
        if (front != null && front.isFinishing()) {
            log.append("  host: " + front.getClass().getSimpleName() + " finished").append('\n');
            front = null;
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) log.append("  toast: " + toast).append('\n');
        lastToast = toast;
    }

    /** A touch at x along the view, halfway down, given to its window as a finger would. */
    private static void touch(View view, int action, long down, float x) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + view.getHeight() / 2f, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The frames a screen would draw while a view animates. */
    private static void frames(View view, int count) {
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /** A finger put down on the view and lifted at once (tap) or after moving right to the window's edge (swipe). */
    static void touch(View view, boolean swipe) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float distance = view.getRootView().getWidth() - at[0] - 20f;
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, 10f);
        for (int step = 1; swipe && step <= 10; step++) {
            frames(view, 2);
            touch(view, MotionEvent.ACTION_MOVE, down, 10f + step * distance / 10f);
        }
        touch(view, MotionEvent.ACTION_UP, down, swipe ? 10f + distance : 10f);
        frames(view, 20);
    }
}
