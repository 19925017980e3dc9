/*
 * Base for pools that each own one single-thread ScheduledExecutorService made from the given
 * factory. Mode 1 records the executor in DebugHooks.registry when DebugHooks.enabled is set;
 * every other mode records it in SchedulerPurge.purgeRegistry when purgeEnabled is set. The
 * executor is stored as both key and value.
 */
package app.scheduling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

import pools.DebugHooks;

public abstract class ScheduledPoolHolder {
    public final ScheduledExecutorService executor;
    /**
     * volatile, so a write by one thread is seen by readers on other threads without locking.
     */
    public volatile boolean shutdown;

    public ScheduledPoolHolder(ThreadFactory threadFactory, int mode) {
        switch (mode) {
            case 1:
                boolean hooksEnabled = DebugHooks.enabled;
                ScheduledExecutorService newScheduledExecutorService = Executors.newScheduledThreadPool(1, threadFactory);
                // The instanceof test guards the cast; the map key type is the concrete executor
                // class.
                if (DebugHooks.enabled && (newScheduledExecutorService instanceof ScheduledThreadPoolExecutor)) {
                    DebugHooks.registry.put((ScheduledThreadPoolExecutor) newScheduledExecutorService, newScheduledExecutorService);
                }
                this.executor = newScheduledExecutorService;
                return;
            default:
                boolean purgeEnabled = SchedulerPurge.purgeEnabled;
                ScheduledExecutorService newScheduledExecutorService2 = Executors.newScheduledThreadPool(1, threadFactory);
                if (SchedulerPurge.purgeEnabled && (newScheduledExecutorService2 instanceof ScheduledThreadPoolExecutor)) {
                    SchedulerPurge.purgeRegistry.put((ScheduledThreadPoolExecutor) newScheduledExecutorService2, newScheduledExecutorService2);
                }
                this.executor = newScheduledExecutorService2;
                return;
        }
    }
}
