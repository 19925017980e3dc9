/*
 * LazyValue over a Boolean. get() returns BidMachine.describeFlag for op 0 and
 * BidMachine.describeFlagChange for any other op.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class BidMachineLazyValue implements LazyValue {

    /**
     * The Boolean is boxed, so a null can be stored and is passed on as is.
     */
    public final Boolean value;

    public BidMachineLazyValue(Boolean value, int op) {
        this.op = op;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch(op) {
            case 0:
                return io.bidmachine.BidMachine.describeFlag(value);
            default:
                return io.bidmachine.BidMachine.describeFlagChange(value);
        }
    }

    // Selects which value get() produces
    public final int op;
}
