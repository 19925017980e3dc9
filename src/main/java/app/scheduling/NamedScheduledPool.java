/*
 * Concrete pool that hands its factory and mode straight to ScheduledPoolHolder.
 */
package app.scheduling;

import java.util.concurrent.ThreadFactory;

public final class NamedScheduledPool extends ScheduledPoolHolder {
    public NamedScheduledPool(ThreadFactory threadFactory, int mode) {
        super(threadFactory, mode);
    }
}
