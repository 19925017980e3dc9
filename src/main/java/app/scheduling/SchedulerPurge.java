/*
 * Reads purge settings from system properties once, at class load, and when purging is on installs
 * one shared single-thread executor that runs a PurgeTask every purgePeriodSeconds seconds.
 * purgeRegistry is the map into which ScheduledPoolHolder records its executors.
 */
package app.scheduling;

import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import sensors.PurgeTask;

public abstract class SchedulerPurge {
    public static final AtomicReference purgeExecutor = new AtomicReference();
    public static final ConcurrentHashMap purgeRegistry = new ConcurrentHashMap();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        Properties properties = System.getProperties();
        boolean enabled;
        // Missing means enabled; otherwise Boolean.parseBoolean applies, so only "true" in any
        // letter case keeps it on.
        if (properties.containsKey("rx2.purge-enabled")) {
            enabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        } else {
            enabled = true;
        }
        int period;
        // Read only when enabled; missing or non-numeric values give 1, so "abc" becomes 1 and "5"
        // stays 5.
        if (enabled && properties.containsKey("rx2.purge-period-seconds")) {
            try {
                period = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException unused) {
                period = 1;
            }
        } else {
            period = 1;
        }
        purgeEnabled = enabled;
        purgePeriodSeconds = period;
        if (enabled) {
            start:
            while (true) {
                // Compare-and-set install: stop if an executor is already present, otherwise try
                // to swap a new pool in.
                AtomicReference atomicReference = purgeExecutor;
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) atomicReference.get();
                if (scheduledExecutorService != null) {
                    break;
                }
                ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1,
                        new RxThreadFactory("RxSchedulerPurge", 0));
                do {
                    if (atomicReference.compareAndSet(scheduledExecutorService, newScheduledThreadPool)) {
                        PurgeTask purgeTask = new PurgeTask(2);
                        long periodSeconds = purgePeriodSeconds;
                        // The period is both the first delay and the rate; scheduleAtFixedRate
                        // rejects 0 or less, which would fail class initialization.
                        newScheduledThreadPool.scheduleAtFixedRate(purgeTask, periodSeconds, periodSeconds, TimeUnit.SECONDS);
                        break start;
                    }
                } while (atomicReference.get() == scheduledExecutorService);
                // Another thread installed its executor first
                newScheduledThreadPool.shutdownNow();
            }
        }
    }
}
