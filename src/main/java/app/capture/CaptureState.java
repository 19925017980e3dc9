/*
 * Static process-wide atomics: a frame duration in milliseconds starting at 0, and a skip-notified
 * flag starting false.
 */
package app.capture;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CaptureState {

    public static final AtomicInteger frameDurationMs = new AtomicInteger(0);
    public static final AtomicBoolean skipNotified = new AtomicBoolean(false);
}
