/*
 * Holds a deferred, argument-free action that runs one of two contact-number updates when invoked.
 * For kind 0, target is a Function1 that gets the number from a ContactNumber. For any other kind,
 * target is a TextFieldState that gets a ContactSuggestion's normalized number.
 */
package app.ui;

import app.sip.support.CallHelpers;
import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.ContactNumber;
import app.call.ContactSuggestion;
import androidx.compose.foundation.text.input.TextFieldState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunnable implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ContactNumber item = (ContactNumber) argument;
                ((Function1) target).invoke(item.number);
                return Unit.INSTANCE;

            // Every kind except 0 comes here, so target and argument must be a TextFieldState and
            // a ContactSuggestion, or the casts throw.
            default:
                ContactSuggestion item2 = (ContactSuggestion) argument;
                TextFieldState state = (TextFieldState) target;
                String text = CallHelpers.normalizeNumber(item2.number);
                CallScreens.updateTextFieldState(state, text);
                return Unit.INSTANCE;
        }
    }
}
