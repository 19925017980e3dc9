/*
 * Base for a task whose run() calls the subclass's onTracked() hook. start hands the task to Utils
 * to run on the background thread after the given delay. cancel asks Utils to remove it there.
 */
package io.bidmachine;

import io.bidmachine.core.Utils;

public abstract class BackgroundTask implements Runnable {

    private BackgroundTask() {}

    // Delegates to the private constructor; the marker argument is unused.
    public BackgroundTask(BackgroundTaskToken token) {
        this();
    }

    public abstract void onTracked();

    @Override
    public void run() {
        onTracked();
    }

    public void cancel() {
        Utils.cancelBackgroundThreadTask(this);
    }

    public void start(long delay) {
        Utils.onBackgroundThread(this, delay);
    }
}
