/*
 * Activity lifecycle callbacks that record a started or resumed activity in TopActivityHolder and
 * post a SwitchRunnable to the background thread on resume and pause. Created, stopped, save-state
 * and destroyed callbacks do nothing. Each handler, and the static resumeSession and pauseSession
 * that forward to SessionManager, swallows every Throwable, so failures never reach the caller.
 */
package io.bidmachine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch2.SwitchRunnable;

import io.bidmachine.core.Utils;

public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private SessionLifecycleCallbacks() {}

    // Delegates to the private constructor; the marker argument is unused.
    public SessionLifecycleCallbacks(LifecycleCallbacksToken token) {
        this();
    }

    public static void resumeSession() {
        // Any Throwable is ignored, including one from SessionManager.get() itself, so callers get
        // no signal that the resume failed.
        try {
            SessionManager.get().resume();
        } catch (Throwable ignored) {}
    }

    public static void pauseSession() {
        try {
            SessionManager.get().pause();
        } catch (Throwable ignored) {}
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        try {
            // The top activity is set on start as well as on resume, so the holder changes as soon
            // as an activity becomes visible.
            TopActivityHolder.setTopActivity(activity);
        } catch (Throwable ignored) {}
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        try {
            TopActivityHolder.setTopActivity(activity);
            // The SwitchRunnable runs later on the background thread; an exception inside it is
            // not caught by this try block.
            Utils.onBackgroundThread(new SwitchRunnable(10));
        } catch (Throwable ignored) {}
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        try {
            Utils.onBackgroundThread(new SwitchRunnable(11));
        } catch (Throwable ignored) {}
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
