package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.TextFieldStateKt;

/**
 * The dial pad's call button. With no digits typed it puts the number to redial into the field
 * (the button is enabled then only when there is one); with digits it runs the call action.
 */
public final class DialerCallAction implements Function0 {
    public final TextFieldState number;
    public final String redialNumber;
    public final Function0 call;

    public DialerCallAction(TextFieldState number, String redialNumber, Function0 call) {
        this.number = number;
        this.redialNumber = redialNumber;
        this.call = call;
    }

    @Override
    public final Object invoke() {
        if (this.number.getText().length() == 0) {
            if (this.redialNumber != null) {
                TextFieldStateKt.setTextAndPlaceCursorAtEnd(this.number, this.redialNumber);
            }
        } else {
            this.call.invoke();
        }
        return Unit.INSTANCE;
    }
}
