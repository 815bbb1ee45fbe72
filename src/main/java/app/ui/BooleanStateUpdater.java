/*
 * Turns an incoming Boolean into a state update. It copies baseState with that Boolean placed in
 * one slot, passes the copy to callback, and stores the negation of callback's Boolean result in
 * resultState. Mode 0 fills the first copy slot. Any other mode fills the seventh.
 */
package app.ui;

import app.call.InternalNumbers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class BooleanStateUpdater implements Function1 {
    public final int mode;
    public final Function1 callback;
    public final InternalNumbers baseState;
    public final MutableState resultState;

    public BooleanStateUpdater(Function1 transform, InternalNumbers internalNumbers, MutableState mutableState, int mode) {
        this.mode = mode;
        this.callback = transform;
        this.baseState = internalNumbers;
        this.resultState = mutableState;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Boolean bool = (Boolean) value;
        switch (mode) {
            case 0:
                boolean checked = bool.booleanValue();
                // In mask 126 only bit 0 is clear, which matches the one value supplied here,
                // checked, in the first slot. The cast requires callback to return a Boolean.
                this.resultState.setValue(Boolean.valueOf(!((Boolean) this.callback.invoke(InternalNumbers.copy(this.baseState, checked, null, null, false, false, null, false, 126))).booleanValue()));
                return Unit.INSTANCE;
            default:
                boolean lastChecked = bool.booleanValue();
                // In mask 63 only bit 6 is clear, which matches lastChecked in the seventh slot
                // while the first slot gets false.
                this.resultState.setValue(Boolean.valueOf(!((Boolean) this.callback.invoke(InternalNumbers.copy(this.baseState, false, null, null, false, false, null, lastChecked, 63))).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
