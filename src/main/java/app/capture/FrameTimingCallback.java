/*
 * Choreographer frame callback that measures the gap between consecutive frames for the
 * AbstractRecorder held in its DispatchTask. It writes that gap into the task's AtomicInteger
 * result and counts down the task's latch. When lastFrameMillis is still 0 it reports 0; otherwise
 * frames at 1000 and 1350 ms report 350.
 */
package app.capture;

import android.view.Choreographer;

import app.tasks.DispatchTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class FrameTimingCallback implements Choreographer.FrameCallback {
    public final DispatchTask callbackState;

    public FrameTimingCallback(DispatchTask callbackState) {
        this.callbackState = callbackState;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        long now = TimeUnit.MILLISECONDS.convert(frameTimeNanos, TimeUnit.NANOSECONDS);
        if (((AbstractRecorder) callbackState.target).lastFrameMillis.get() == 0) {
            ((AbstractRecorder) callbackState.target).lastFrameMillis.set(now);
            ((AtomicInteger) callbackState.result).set(0);
        } else {
            long duration = now - ((AbstractRecorder) callbackState.target).lastFrameMillis.get();
            ((AbstractRecorder) callbackState.target).lastFrameMillis.set(now);
            ((AtomicInteger) callbackState.result).set((int) duration);
        }

        ((CountDownLatch) callbackState.latch).countDown();
    }
}
