package base;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The call screen's Transfer control (CallScreenContent, CallControls.transferControl): closes the
 * in-call keypad, drops the digits typed on it, and opens the transfer screen (addCallState), where
 * the destination is chosen.
 */
public final class StateReset implements Function0 {
    public final MutableState keypadState;
    public final MutableState digitsState;
    public final MutableState addCallState;
    public final int kind;

    public StateReset(MutableState keypadState, MutableState digitsState, MutableState addCallState, int kind) {
        this.keypadState = keypadState;
        this.digitsState = digitsState;
        this.addCallState = addCallState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 3 and any other
            default:
                this.keypadState.setValue(Boolean.FALSE);
                this.digitsState.setValue("");
                this.addCallState.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
