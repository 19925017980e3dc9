/*
 * Carries a boolean and an op code. As a ListenerSet event it casts the listener to
 * Player.Listener and forwards it with the value to a static handler chosen by op. As a LazyValue
 * it returns BidMachine.describeSwitch of the value and ignores op.
 */
package io.bidmachine;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

public final class ListenerEventDispatch implements LazyValue, ListenerSet.Event {

    public ListenerEventDispatch(boolean value, int op) {
        this.op = op;
        this.value = value;
    }

    @Override
    public void invoke(Object listener) {
        int op = this.op;
        boolean value = this.value;
        // Ops 1 and 2 use handlers on exoplayer C; every other op uses exoplayer z_2.b.
        switch(op) {
            case 1:
                io.bidmachine.media3.exoplayer.C.d(value, (Player.Listener) listener);
                return;
            case 2:
                io.bidmachine.media3.exoplayer.C.o(value, (Player.Listener) listener);
                return;
            default:
                io.bidmachine.media3.exoplayer.z_2.b(value, (Player.Listener) listener);
                return;
        }
    }

    @Override
    public Object get() {
        return BidMachine.describeSwitch(this.value);
    }

    // Selects which listener event is dispatched
    public final int op;
    public final boolean value;
}
