/*
 * SchedulerBase subclass whose static initializer reads Defaults.priority on class load.
 */
package app.scheduling;

import defaults.Defaults;

import schedulers.SchedulerBase;

public final class SchedulerConfig extends SchedulerBase {
    static {
        int intValue = Defaults.priority;
    }
}
