/*
 * Cancels a posted task by removing all pending posts of that exact Runnable instance from the
 * host's handler when disposed.
 */
package app.thread;

import app.coroutines.Disposable;

public final class RemoveCallbacksDisposable implements Disposable {
    public final NotificationState host;
    public final Runnable task;

    public RemoveCallbacksDisposable(NotificationState host, Runnable runnable) {
        this.host = host;
        task = runnable;
    }

    @Override
    public final void dispose() {
        host.handler.removeCallbacks(task);
    }
}
