/*
 * Drives session capture from activity lifecycle events. On resume it counts foreground
 * activities, starts the recording session, records the current screen, registers a screenshot
 * content observer, restarts the periodic clock-check timer and attaches a frame-metrics listener.
 * On pause it undoes most of these and schedules a delayed pause task. resumedCount and the two
 * handler-posted runnables smooth over activity switches: the pause task is posted 2 s after the
 * count reaches zero and is withdrawn if another activity resumes first. installWindowCallbacks
 * wraps the current activity's window callbacks with TouchGestureCallback and keeps weak
 * references, so a pause can put the original callbacks back.
 */
package app.capture;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import app.activity.ActivityHelper;
import app.applock.callbacks.MultiCallback;
import app.codec.DataFactory;

import screenshot.InterstitialListener;
import store.PreferenceStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import pro.userx.server.model.request.DeviceScreenType;
import pro.userx.streaming.events.ActivityStreamEvent;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public boolean isResumed;
    public InterstitialListener screenshotWatch;
    /**
     * Elapsed-realtime stamp of the latest pause, 0 before any pause; onActivityResumed compares
     * the gap against 3000 ms and 20000 ms thresholds.
     */
    public long lastPausedAt;
    public boolean callbacksInstalled;
    /**
     * Weak references to the TouchGestureCallback wrappers installed by installWindowCallbacks, so
     * the wrappers are not kept alive here; removeWindowCallbacks drains the list.
     */
    public final ArrayList windowCallbacks;
    /**
     * Resumes minus pauses; reaching 0 means the last visible activity has paused.
     */
    public int resumedCount;
    /**
     * Lets the very first resume skip removing the pause task, since none can have been posted
     * yet.
     */
    public boolean firstResume;
    /**
     * Posted 700 ms after each resume that starts a session.
     */
    public final LifecycleRunnable delayedResumeTask;
    /**
     * Posted 2000 ms after resumedCount drops to 0, and removed if an activity resumes within that
     * window.
     */
    public final LifecycleRunnable delayedPauseTask;
    /**
     * Starts null; onActivityResumed attaches it only when it is non-null.
     */
    public SessionTimeoutTask frameMetricsListener;
    /**
     * Bound to the main looper, so both delayed tasks run on the UI thread.
     */
    public final Handler mainHandler;

    public ActivityLifecycleTracker() {
        this.lastPausedAt = 0L;
        this.callbacksInstalled = false;
        this.windowCallbacks = new ArrayList();
        this.resumedCount = 0;
        this.firstResume = true;
        this.delayedResumeTask = new LifecycleRunnable(this, 0);
        this.delayedPauseTask = new LifecycleRunnable(this, 1);
        this.frameMetricsListener = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void installWindowCallbacks(ActivityLifecycleTracker obj) {
        ArrayList<WeakReference> windowCallbacks;
        List<ViewBounds> viewWithBoundsList;
        // Does nothing while callbacksInstalled is true.
        if (!obj.callbacksInstalled) {
            try {
                Activity activity = ActivityHelper.getCurrentActivity();
                // With no current activity nothing is installed and the recorder state is left as
                // it is.
                if (activity != null) {
                    windowCallbacks = obj.windowCallbacks;
                    viewWithBoundsList = ViewUtils.getWindowViews(activity);
                    for (ViewBounds viewWithBounds : viewWithBoundsList) {
                        View view = viewWithBounds.view;
                        Object fieldValue;
                        // Views whose class name contains PopupWindow, compared
                        // case-insensitively, get a touch listener on their bounds instead of a
                        // wrapped window callback.
                        if (view.getClass().getName().toLowerCase().contains("PopupWindow".toLowerCase())) {
                            PopupMenuTouchListener.install(view, viewWithBounds.bounds);
                            Log2.info("UserXActivityLifecycleCallbacks", "PopupMenuTouchListener installed");
                        } else if ((!((fieldValue = ClassLookup.getFieldValue("mWindow", view)) != null ||
                                            (fieldValue = ClassLookup.getFieldValue("this$0", view)) != null)) ||
                                !(fieldValue instanceof Window)) {
                        } else {
                            // The Window is reached by reflection through the view's mWindow
                            // field, or failing that its this$0 outer-instance field; views where
                            // neither yields a Window are skipped.
                            Window window = (Window) fieldValue;
                            Window.Callback originalCallback = window.getCallback();
                            Object appName = ClassLookup.getFieldValue("mAppName", window);
                            // The instanceof check stops a window from being wrapped twice. The
                            // mAppName check keeps only windows whose app name is unknown or ends
                            // with the current activity's class name.
                            if (!(originalCallback instanceof TouchGestureCallback) &&
                                    (appName == null || appName.toString().endsWith(activity.getClass().getName()))) {
                                // The wrapper receives the original callback before it replaces
                                // it, so it can later restore that callback.
                                TouchGestureCallback touchGestureCallback = new TouchGestureCallback(activity, originalCallback);
                                windowCallbacks.add(new WeakReference(touchGestureCallback));
                                window.setCallback(touchGestureCallback);
                                Log2.info("UserXActivityLifecycleCallbacks", "WindowCallback installed, originalClassName: " + originalCallback.getClass().getName());
                            }
                        }
                    }
                    // Recorder state is refreshed once, after every window has been handled.
                    RecordingController.instance.recorder.getState().update();
                }
            } catch (Throwable th) {
                // Any reflection or install failure is logged and swallowed, and wrappers that
                // were already installed stay in place.
                Log2.logException("UserXActivityLifecycleCallbacks", th);
            }
        }
    }

    /**
     * Returns the cached watcher or builds one. It returns null if construction throws, so callers
     * must check, and the next call tries again.
     */
    public final InterstitialListener ensureScreenshotWatch(Activity activity) {
        InterstitialListener screenshotWatch = this.screenshotWatch;
        if (screenshotWatch != null) {
            return screenshotWatch;
        }
        try {
            return this.screenshotWatch = new InterstitialListener(activity.getContentResolver(), new DataFactory(19));
        } catch (Exception e) {

            Log2.info("UserXActivityLifecycleCallbacks", "Unable to instantiate ScreenshotWatch! Msg: " + e.getMessage());
            return null;
        }
    }

    public final void removeFrameMetricsListener(Activity activity) {
        if (activity != null && this.frameMetricsListener != null) {
            try {
                // removeOnFrameMetricsAvailableListener exists only from API 24, so older devices
                // skip it.
                if (Build.VERSION.SDK_INT >= 24) {
                    activity.getWindow().removeOnFrameMetricsAvailableListener(this.frameMetricsListener);
                    Log2.info("UserXActivityLifecycleCallbacks", "onFrameMetricsAvailableListener removed");
                }
            } catch (Exception e) {
                Log2.debug(
                        "UserXActivityLifecycleCallbacks",
                        "unable to removeOnFrameMetricsAvailableListener! Msg: " + e.getMessage());
            }
        }
    }

    /**
     * Each live wrapper restores its window's original callback, and its reference is then
     * cleared. Every entry that was read is removed, even when the restore threw, so the list
     * empties on each pass.
     */
    public final void removeWindowCallbacks() {
        Iterator iterator = this.windowCallbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference reference = null;
            try {
                reference = (WeakReference) iterator.next();
                if (reference != null && reference.get() != null) {
                    TouchGestureCallback callback = (TouchGestureCallback) reference.get();
                    callback.restoreCallback();
                    reference.clear();
                }
            } catch (Exception e) {
                Log2.warn("UserXActivityLifecycleCallbacks", "removeCallback err! Msg: " + e.getMessage());
            }
            if (reference != null) {
                iterator.remove();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Log2.debug("UserXActivityLifecycleCallbacks", "onActivityCreated " + activity.getClass());
        ensureScreenshotWatch(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Log2.info("UserXActivityLifecycleCallbacks", "onActivityDestroyed " + activity.getClass());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // A 0 after the decrement means no activity is still resumed, so the pause task is delayed
        // by 2000 ms to give a following resume time to cancel it.
        this.resumedCount--;
        int resumedCount = this.resumedCount;
        if (resumedCount == 0) {
            this.mainHandler.postDelayed(this.delayedPauseTask, 2000L);
        }
        Log2.info("UserXActivityLifecycleCallbacks", "onActivityPaused " + (activity.getClass()));
        PreferenceStore.clear();
        ActivityHelper.previousActivity = new ActivityRecord(System.currentTimeMillis(), null, null, activity.toString(), false);
        ActivityRecord resumedRecord = ActivityHelper.resumedActivity;
        if (resumedRecord != null) {
            Activity resumedActivity = resumedRecord.activity;
            // resumedActivity is cleared only if it still holds this same activity, so a record
            // for a different activity is not wiped.
            if (resumedActivity != null && (resumedActivity == activity)) {
                ActivityHelper.resumedActivity = null;
                Log2.info("ActivityService", "activityHolder cleared");
            }
        }
        String analyticsTag = Analytics.tag;
        ActivityStreamEvent eventDeviceScreen = new ActivityStreamEvent(SystemClock.elapsedRealtime(), null, LifecycleAction.PAUSE);
        Analytics.sendEvent(eventDeviceScreen);
        try {
            // The observer is unregistered and the watcher dropped, so the next resume builds a
            // fresh one.
            if (this.screenshotWatch != null) {
                ScreenshotObserver screenshotObserver = (ScreenshotObserver) this.screenshotWatch.observer;
                ((ContentResolver) this.screenshotWatch.contentResolver).unregisterContentObserver(screenshotObserver);
                this.screenshotWatch = null;
            }
        } catch (Throwable e) {
            Log2.debug("UserXActivityLifecycleCallbacks", "Unable to unregister screenshot watcher! " + e.getMessage());
        }
        // Stamped before teardown finishes; the next resume measures its gap from here.
        this.lastPausedAt = SystemClock.elapsedRealtime();
        removeWindowCallbacks();
        // Both the scheduled task and its Timer are cancelled, which stops the periodic clock
        // check while paused.
        SyncTimer timer = SyncTimer.getInstance();
        if (timer.task != null) {
            timer.task.cancel();
        }
        if (timer.timer != null) {
            timer.timer.cancel();
        }
        removeFrameMetricsListener(activity);
    }


    @Override
    public final void onActivityResumed(Activity activity) {
        this.resumedCount++;
        Handler handler = this.mainHandler;
        // A count of 1 marks the switch from no resumed activity to one. Example: A pauses (count
        // 0, pause task posted), then B resumes 1.5 s later (count 1), so the pending pause task
        // is removed before it runs.
        if (this.resumedCount == 1) {
            if (this.firstResume) {
                this.firstResume = false;
            } else {
                handler.removeCallbacks(this.delayedPauseTask);
            }
        }
        ApiJobScheduler.apiEnabled.set(false);
        Log2.info("ApiService", "setShouldContinue: false");
        Log2.debug("UserXActivityLifecycleCallbacks", "onActivityResumed " + (activity.getClass()));
        this.isResumed = true;
        boolean canceled = false;
        try {
            // The record's time is set 30 ms ahead of now; any failure building it is ignored.
            ActivityHelper.resumedActivity = new ActivityRecord(System.currentTimeMillis() + 30, null, activity, activity.toString(), true);
        } catch (Throwable e) {
        }
        RecordingController controller = RecordingController.instance;
        // The rest of the resume work runs only when startSession reports true.
        if (controller.startSession()) {
            controller.startVideoRecording();
            // A gap over 3000 ms since the last pause starts a new activity id. Example: paused at
            // 10000 ms, resumed at 14500 ms gives 4500 > 3000. On the first resume lastPausedAt is
            // 0, so the gap is the whole time since boot.
            if (SystemClock.elapsedRealtime() - this.lastPausedAt > 3000) {
                canceled = true;
                controller = RecordingController.instance;
                controller = RecordingController.instance;
                AtomicBoolean atomicBooleanW = controller.screenRecordingStopped;
                // If screen recording was flagged as stopped, it is stopped here, and a manual
                // STOP event is logged when the session state flag is false.
                if (atomicBooleanW != null && atomicBooleanW.get()) {
                    Log2.info("UserX", "force manual stop");
                    controller.stopScreenRecording(false);
                    if (!((AtomicBoolean) controller.sessionState.value).get()) {
                        AtomicLong atomicLong = SystemKeyTracker.lastEventTime;
                        Analytics.logEvent("MANUAL_VIDEO_RECORDING", "action", "STOP");
                    }
                }
                ActivityHelper.tag = UUID.randomUUID().toString();
                Log2.info("ActivityService", "new activityId generated: " + ActivityHelper.tag);
                // The frame duration is reset together with the new id.
                CaptureState.frameDurationMs.set(0);
            }
            String activityId = ActivityHelper.tag;
            String analyticsTag = Analytics.tag;
            ActivityStreamEvent eventDeviceScreen2 = new ActivityStreamEvent(SystemClock.elapsedRealtime(), activityId, LifecycleAction.RESUME);
            Analytics.sendEvent(eventDeviceScreen2);
            PreferenceStore.clear();
            // getSupportFragmentManager is called reflectively. A null result, from activities
            // without that method, leaves the store cleared instead of holding a manager.
            Object methodResult = ClassLookup.invokeMethod(activity, "getSupportFragmentManager");
            if (methodResult == null) {
                PreferenceStore.clear();
            } else {
                PreferenceStore.fragmentManager = methodResult;
            }
            handler.postDelayed(this.delayedResumeTask, 700L);
            DeviceScreen previousScreen = ScreenTitles.currentScreen;
            boolean allowed = RecordingController.isSessionRecordingAllowed();
            // A screen is reported only when session recording is allowed and the activity's
            // simple class name is not excluded; the title may be null.
            if (allowed && !ScreenTitles.isExcluded(activity.getClass().getSimpleName())) {

                DeviceScreen screen = new DeviceScreen(activity.toString(),
                        activity.getTitle() == null ? null : activity.getTitle().toString(),
                        activity.getClass().getSimpleName(),
                        DeviceScreenType.ACTIVITY,
                        SystemClock.elapsedRealtime());
                ScreenTitles.currentScreen = screen;
                ScreenTitles.report(screen);

            }
            try {
                // The observer watches external image media including descendant URIs
                // (notifyForDescendants is true), and is skipped when the watcher could not be
                // built.
                if (ensureScreenshotWatch(activity) != null) {
                    InterstitialListener screenshotListener = this.screenshotWatch;
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ScreenshotObserver screenshotObserver = (ScreenshotObserver) screenshotListener.observer;
                    ((ContentResolver) screenshotListener.contentResolver).registerContentObserver(uri, true, screenshotObserver);
                }
            } catch (Throwable e) {
                Log2.debug("UserXActivityLifecycleCallbacks", "Unable to register screenshot watcher! " + e.getMessage());
            }
            SyncTimer timer = SyncTimer.getInstance();
            MultiCallback ntpResultListener = new MultiCallback(this, 0x1a);
            if (timer.task != null) {
                timer.task.cancel();
            }
            if (timer.timer != null) {
                timer.timer.cancel();
            }
            // A new Timer is created each time because a cancelled java.util.Timer cannot schedule
            // again. The check first runs after 700 ms and then every 300 ms.
            timer.task = new ClockCheckTask(timer, ntpResultListener);
            timer.timer = new Timer();
            timer.timer.schedule(timer.task, 700, 300);
            if (this.frameMetricsListener != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 24) {
                        // new Handler() binds to the calling thread's looper, the main thread for
                        // lifecycle callbacks.
                        activity.getWindow().addOnFrameMetricsAvailableListener(this.frameMetricsListener, new Handler());
                        Log2.info("UserXActivityLifecycleCallbacks", "onFrameMetricsAvailableListener installed, " + (this.frameMetricsListener == null ? "null" : "not null"));
                    }
                } catch (Exception e) {
                    Log2.error("UserXActivityLifecycleCallbacks", "unable to addOnFrameMetricsAvailableListener!", e);
                }
            }
            // A held screen is registered once and then cleared so it is not registered again.
            if (ScreenTitles.heldScreen != null) {
                Log2.info("DeviceScreenObserverService", "Registering holded screen: " + ScreenTitles.heldScreen);
                ScreenTitles.registerScreen(ScreenTitles.heldScreen);
                ScreenTitles.heldScreen = null;
            }
        }

        // canceled is true only when a session started after a gap over 3000 ms. Configs are
        // refetched only if the gap also exceeds 20000 ms and the stored request stamp is missing
        // or over 20000 ms old. Example: resumed 25 s after the pause with the last request 30 s
        // ago, both configs and a sync run.
        if (canceled && SystemClock.elapsedRealtime() - this.lastPausedAt > 20000) {
            long lastStamp = Prefs.instance.prefs.getLong("LAST_CONFIGS_REQUEST_STAMP", 0);
            if (lastStamp == 0 || System.currentTimeMillis() - lastStamp > 20000) {
                RecordingController.instance.downloadConfigs();
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new SyncRunnable(false));
            }
        }
        DeviceScreen streamEvent = ScreenTitles.currentScreen;
        // The display size is refreshed on every resume, whether or not a session started.
        ScreenTitles.displaySize = com.bumptech.glide.c.o(activity);
        Log2.info("DeviceScreenObserverService", "refresh DisplaySize, success: " + Boolean.valueOf(ScreenTitles.displaySize != null));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Log2.debug("UserXActivityLifecycleCallbacks", "onActivityStarted " + activity.getClass());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log2.info("UserXActivityLifecycleCallbacks", "onActivityStopped " + activity.getClass());
    }

}
