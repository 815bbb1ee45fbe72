/*
 * Immutable group of the text field state, the style, and the line and keyboard flags, all stored
 * exactly as passed; toString lists all five.
 */
package app.text.edit;

import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.ui.text.TextStyle;

public final class NonMeasureInputs {
    public static final Y_2 f = new Y_2(3);
    public final TransformedTextFieldState textFieldState;
    public final TextStyle textStyle;
    public final boolean singleLine;
    /**
     * Taken as its own argument and not derived from singleLine here, so both could be passed as
     * true; only the callers keep the link to singleLine.
     */
    public final boolean softWrap;
    public final boolean isKeyboardTypePhone;

    /**
     * G0_2.update passes !singleLine as softWrap. It also passes true for isKeyboardTypePhone only when
     * the keyboard type is 4.
     */
    public NonMeasureInputs(TransformedTextFieldState textFieldState, TextStyle textStyle, boolean singleLine, boolean softWrap, boolean isKeyboardTypePhone) {
        this.textFieldState = textFieldState;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.softWrap = softWrap;
        this.isKeyboardTypePhone = isKeyboardTypePhone;
    }

    @Override
    public final String toString() {
        return "NonMeasureInputs(textFieldState=" + textFieldState + ", textStyle=" + textStyle + ", singleLine=" + singleLine
                + ", softWrap=" + softWrap + ", isKeyboardTypePhone=" + isKeyboardTypePhone + ")";
    }
}
