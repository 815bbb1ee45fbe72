package app.sip.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The value-change callbacks of the account name field: kind 21 takes the edited name, kind 22 the
 * "receive calls" switch. Both write what they get into their state.
 */
public final class ValueSetter implements Function1 {
    public final MutableState state;
    public final int kind;

    public ValueSetter(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 21:
                this.state.setValue((String) value);
                return Unit.INSTANCE;
            default:
                this.state.setValue((Boolean) value);
                return Unit.INSTANCE;
        }
    }
}
