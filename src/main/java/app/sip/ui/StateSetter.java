package app.sip.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks that store what they are given: kinds 10 and 11 the name and number of a dialog's
 * fields, 24 a switch, 25 the layout coordinates of a box (onGloballyPositioned).
 */
public final class StateSetter implements Function1 {
    public final MutableState state;
    public final int kind;

    public StateSetter(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Every kind writes its argument as it came; the kinds differ only in what they hold.
        this.state.setValue(value);
        return Unit.INSTANCE;
    }
}
