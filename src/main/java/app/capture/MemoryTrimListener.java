/*
 * On every onTrimMemory call, marks the owner's lifecycle callbacks as memory-trimmed, logs the
 * level and passes it on to RecordingController.onBackground. Configuration changes and low-memory
 * callbacks do nothing.
 */
package app.capture;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimListener implements ComponentCallbacks2 {

    public final RecordingController owner;

    public MemoryTrimListener(RecordingController owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public final void onLowMemory() {

    }

    @Override
    public final void onTrimMemory(int level) {
        owner.lifecycleCallbacks.memoryTrimmed = true;
        Log2.warn("UserX", "onTrimMemory level: " + level);
        owner.onBackground(level);
    }
}
