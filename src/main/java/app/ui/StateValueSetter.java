package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

/**
 * A value-change callback that stores the new value in its state. kind 9 is a Checkbox's
 * onCheckedChange (a Boolean), kind 23 a text field's onValueChange (a String).
 */
public final class StateValueSetter implements Function1 {
    public final MutableState state;
    public final int kind;

    public StateValueSetter(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 9:
                this.state.setValue((Boolean) obj);
                return Unit.INSTANCE;
            default:
                String text = (String) obj;
                this.state.setValue(text);
                return Unit.INSTANCE;
        }
    }
}
