/*
 * Clears or rewrites a Compose text field when invoked. It first runs the supplied beforeUpdate
 * callback and then writes new content through CallScreens.updateTextFieldState. Variant 0 writes
 * an empty string; any other variant writes whatever CallScreens.toSpanEntry returns for the same
 * field state.
 */
package app.ui;

import app.call.CallScreens;
import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.text.input.TextFieldState;

public final class ClearTextAction implements Function0 {
    public final int variant;
    public final Function0 beforeUpdate;
    public final TextFieldState textState;

    public ClearTextAction(Function0 beforeUpdate, TextFieldState textState, int variant) {
        this.variant = variant;
        this.beforeUpdate = beforeUpdate;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // beforeUpdate always runs before the field is written, in both branches, so its
                // effects happen before the new text lands.
                this.beforeUpdate.invoke();
                String emptyValue = "";
                CallScreens.updateTextFieldState(this.textState, emptyValue);
                return Unit.INSTANCE;
            default:
                this.beforeUpdate.invoke();
                TextFieldState textFieldHolder = this.textState;
                // toSpanEntry is called only after beforeUpdate returns, so it receives the field
                // as that callback left it.
                CallScreens.updateTextFieldState(textFieldHolder, CallScreens.toSpanEntry(textFieldHolder));
                return Unit.INSTANCE;
        }
    }
}
