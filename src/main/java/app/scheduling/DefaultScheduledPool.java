/*
 * Abstract pool passing a null factory and mode 0 upward.
 */
package app.scheduling;

public abstract class DefaultScheduledPool extends ScheduledPoolHolder {
    protected DefaultScheduledPool() {
        super(null, 0);
    }
}
