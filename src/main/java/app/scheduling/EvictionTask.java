/*
 * Runs periodic passes over a concurrent queue of expiring items on a single-thread scheduled
 * executor. The constructor chooses the thread factory by mode and, given a time unit, schedules
 * this task at a fixed delay equal to the keep-alive; run() chooses the item type by mode. Each
 * pass claims an item by removing it, then checks the shared DisposedFlag first without and then
 * with its lock.
 */
package app.scheduling;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import disposables.DisposedFlag;

import pools.ExpiringEntry;

import pools.ThreadFactories;

public final class EvictionTask implements Runnable {
    /**
     * Read by both the constructor and run(), which split it differently: the constructor treats 1
     * as special, run() treats 0 as special. Mode 0 thus pairs DefaultThreadFactories with
     * DefaultScheduledPool items, and mode 1 pairs ThreadFactories with ExpiringEntry items.
     */
    public final int mode;
    public final ConcurrentLinkedQueue expiringQueue;
    /**
     * Declared as Object but always set to a DisposedFlag and cast at each use; it is also the
     * monitor a pass locks.
     */
    public final Object disposedFlag;
    public final ScheduledExecutorService executor;
    public final ScheduledFuture future;

    public EvictionTask(int mode, long keepAlive, TimeUnit timeUnit) {
        this.mode = mode;
        switch (mode) {
            case 1:
                // Example: keepAlive 60 with TimeUnit.SECONDS gives 60,000,000,000 nanoseconds,
                // used as both the first delay and the gap between runs.
                long nanos = timeUnit != null ? timeUnit.toNanos(keepAlive) : 0L;
                this.expiringQueue = new ConcurrentLinkedQueue();
                this.disposedFlag = new DisposedFlag();
                if (timeUnit != null) {
                    ScheduledExecutorService newScheduledThreadPool =
                            Executors.newScheduledThreadPool(1, ThreadFactories.threadFactory);
                    // With a fixed delay the next pass starts only after the previous one ends
                    // plus the delay, so passes never overlap; a keepAlive of 0 or less is
                    // rejected by scheduleWithFixedDelay with IllegalArgumentException.
                    ScheduledFuture scheduleWithFixedDelay = newScheduledThreadPool.
                            scheduleWithFixedDelay(this, nanos, nanos, TimeUnit.NANOSECONDS);
                    this.executor = newScheduledThreadPool;
                    this.future = scheduleWithFixedDelay;
                    return;
                }
                this.executor = null;
                this.future = null;
                return;
            default:
                long nanos2 = timeUnit != null ? timeUnit.toNanos(keepAlive) : 0L;
                this.expiringQueue = new ConcurrentLinkedQueue();
                this.disposedFlag = new DisposedFlag();
                if (timeUnit != null) {
                    ScheduledExecutorService newScheduledThreadPool2 =
                            Executors.newScheduledThreadPool(1, DefaultThreadFactories.threadFactory);
                    ScheduledFuture scheduleWithFixedDelay2 = newScheduledThreadPool2.
                            scheduleWithFixedDelay(this, nanos2, nanos2, TimeUnit.NANOSECONDS);
                    this.executor = newScheduledThreadPool2;
                    this.future = scheduleWithFixedDelay2;
                    return;
                }
                this.executor = null;
                this.future = null;
                return;
        }
    }

    /**
     * Mode 0 pass: exits on an empty queue, else walks a weakly consistent iterator that tolerates
     * concurrent removals.
     */
    private final void evictExpired() {
        if (!this.expiringQueue.isEmpty()) {
            long nanoTime = System.nanoTime();
            Iterator it = this.expiringQueue.iterator();
            while (it.hasNext()) {
                DefaultScheduledPool scheduledPool = (DefaultScheduledPool) it.next();
                scheduledPool.getClass();
                if (0 <= nanoTime) {
                    // remove returns false when another pass already claimed this item, so it is
                    // skipped rather than handled twice.
                    if (!this.expiringQueue.remove(scheduledPool)) {
                        continue;
                    } else {
                        DisposedFlag disposedFlag = (DisposedFlag) this.disposedFlag;
                        disposedFlag.getClass();
                        // The unlocked read lets an already disposed flag skip locking; the read
                        // is repeated under the monitor because the flag may change in between.
                        if (disposedFlag.disposed) {
                            continue;
                        } else {
                            synchronized (disposedFlag) {
                                if (disposedFlag.disposed) {
                                }
                            }
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 delegates to evictExpired; every other mode runs the same steps inline over
        // ExpiringEntry items.
        switch (this.mode) {
            case 0:
                evictExpired();
                return;
            default:
                ConcurrentLinkedQueue concurrentLinkedQueue = this.expiringQueue;
                DisposedFlag disposedFlag = (DisposedFlag) this.disposedFlag;
                if (!concurrentLinkedQueue.isEmpty()) {
                    long nanoTime = System.nanoTime();
                    Iterator it = concurrentLinkedQueue.iterator();
                    while (it.hasNext()) {
                        ExpiringEntry expiringEntry = (ExpiringEntry) it.next();
                        expiringEntry.getClass();
                        if (0 <= nanoTime) {
                            if (!concurrentLinkedQueue.remove(expiringEntry)) {
                                continue;
                            } else {
                                disposedFlag.getClass();
                                if (disposedFlag.disposed) {
                                    continue;
                                } else {
                                    synchronized (disposedFlag) {
                                        if (disposedFlag.disposed) {
                                        }
                                    }
                                }
                            }
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
