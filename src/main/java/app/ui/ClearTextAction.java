package app.ui;

import app.call.CallScreens;
import app.call.CallStateKt;

/**
 * Resets a text field through CallScreens.updateTextFieldState. Variant 0 empties it; any other
 * value rebuilds it from its own span entry.
 */
public final class ClearTextAction implements m2.a_2 {
    public final int variant;
    public final m2.a_2 beforeUpdate;
    public final N.h_2 textState;

    public ClearTextAction(m2.a_2 beforeUpdate, N.h_2 textState, int variant) {
        this.variant = variant;
        this.beforeUpdate = beforeUpdate;
        this.textState = textState;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                // beforeUpdate runs before the field changes, in both branches.
                this.beforeUpdate.b();
                E.o1_2 emptyValue = CallStateKt.createTextState("");
                CallScreens.updateTextFieldState(this.textState, emptyValue);
                return Z1.n_2.a;
            default:
                this.beforeUpdate.b();
                N.h_2 textFieldHolder = this.textState;
                CallScreens.updateTextFieldState(textFieldHolder, CallStateKt.spanToState(CallScreens.toSpanEntry(textFieldHolder)));
                return Z1.n_2.a;
        }
    }
}
