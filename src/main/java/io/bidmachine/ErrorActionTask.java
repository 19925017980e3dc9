/*
 * Pairs a BMError with an op code so one object can notify an AdProcessCallback of a failure
 * through execute() or describe the error lazily through get().
 */
package io.bidmachine;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

public final class ErrorActionTask implements Executable, LazyValue {

    public ErrorActionTask(int op, BMError error) {
        this.op = op;
        this.error = error;
    }

    @Override
    public void execute(Object callback) {
        // Op 2 reports a load failure; every other op reports a show failure. A callback that is
        // not an AdProcessCallback throws ClassCastException.
        switch(op) {
            case 2:
                AdProcessHelper.notifyLoadFailed(error, (AdProcessCallback) callback);
                return;
            default:
                AdProcessHelper.notifyShowFailed(error, (AdProcessCallback) callback);
        }
    }

    @Override
    public Object get() {
        // Op 0 uses AdRequest and ops 1 and 3 use AdProcessHelper. Any other op, including 2, uses
        // ErrorFactory.describe.
        switch(op) {
            case 0:
                return io.bidmachine.AdRequest.describeFailure(error);
            case 1:
                return AdProcessHelper.describeLoadFailure(error);
            case 3:
                return AdProcessHelper.describeShowFailure(error);
            default:
                return io.bidmachine.ErrorFactory.describe(error);
        }
    }

    // Selects which action execute() and get() perform
    public final int op;
    public final BMError error;
}
