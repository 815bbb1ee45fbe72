package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The label of a TextButton (RowScope content) read from a state: kind 1 is the contact search
 * field's keyboard switch, which shows the keyboard a tap turns to (the state is true while the
 * field takes letters).
 */
public final class StateContent implements Function3 {
    public final MutableState state;
    public final int kind;

    public StateContent(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(receiver, "$this$TextButton");
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (this.kind) {
                // Kind 1 and any other
                default:
                    // Read during composition, so a switch redraws the label.
                    U.Z2.b(((Boolean) this.state.getValue()).booleanValue() ? "123" : "ABC", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
