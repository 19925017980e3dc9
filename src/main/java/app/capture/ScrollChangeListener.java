/*
 * Delays the recorder's buffered output while any observed view scrolls, unless recording is
 * paused.
 */
package app.capture;

import android.os.SystemClock;
import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    @Override
    public final void onScrollChanged() {
        RecordingController recordingController = RecordingController.instance;
        if (!recordingController.config.paused) {
            // Each scroll callback moves the deadline to 50 ms from now, so continuous scrolling
            // keeps extending it.
            recordingController.recorder.getBuffer().postponeUntil(SystemClock.elapsedRealtime() + 50L);
        }
    }
}
