/*
 * SchedulerBase subclass exposing a static mode that is always 0.
 */
package app.scheduling;

import schedulers.SchedulerBase;

public abstract class SchedulerMode extends SchedulerBase {
    public static final int mode;

    static {
        mode = 0;
    }
}
