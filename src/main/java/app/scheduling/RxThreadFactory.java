/*
 * Creates named daemon threads at a fixed priority, counting them with the AtomicLong it extends.
 * incrementAndGet gives 1 for the first thread, so prefix "RxSchedulerPurge" yields
 * "RxSchedulerPurge-1", then "-2", with no two threads sharing a number even under concurrent
 * calls.
 */
package app.scheduling;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import threads.DebugThread;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    public final boolean useDebugThread;
    public final int priority;
    public final String prefix;
    public int mode;

    public RxThreadFactory(String prefix, int priority, int mode, boolean useDebugThread) {
        this.mode = mode;
        this.prefix = prefix;
        this.priority = priority;
        this.useDebugThread = useDebugThread;
    }

    // Normal priority, plain threads
    public RxThreadFactory(String prefix, int mode) {
        // Any mode other than 1 becomes 0; priority 5 is Thread.NORM_PRIORITY and plain Thread is
        // used.
        this(prefix, 5, mode == 1 ? 1 : 0, false);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                String str = this.prefix + '-' + incrementAndGet();
                // The only difference between branches is the third DebugThread argument, 1 in
                // mode 0 and 3 otherwise.
                Thread debugThread = this.useDebugThread ? new DebugThread(runnable, str, 1) : new Thread(runnable, str);
                debugThread.setPriority(this.priority);
                // Daemon threads do not keep the JVM running once all non-daemon threads end.
                debugThread.setDaemon(true);
                return debugThread;
            default:
                String str2 = this.prefix + '-' + incrementAndGet();
                Thread debugThread2 = this.useDebugThread ? new DebugThread(runnable, str2, 3) : new Thread(runnable, str2);
                debugThread2.setPriority(this.priority);
                debugThread2.setDaemon(true);
                return debugThread2;
        }
    }

    @Override // java.util.concurrent.atomic.AtomicLong
    public final String toString() {
        switch (this.mode) {
            case 0:
                return androidx.compose.ui.platform.h.o(new StringBuilder("RxThreadFactory["), this.prefix, "]");
            default:
                return androidx.compose.ui.platform.h.o(new StringBuilder("RxThreadFactory["), this.prefix, "]");
        }
    }
}
