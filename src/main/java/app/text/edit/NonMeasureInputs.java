package app.text.edit;

public final class NonMeasureInputs {
    public static final Y_2 f = new Y_2(3);
    public final M0_2 textFieldState;
    public final Y0.P_2 textStyle;
    public final boolean singleLine;
    public final boolean softWrap;
    public final boolean isKeyboardTypePhone;

    /**
     * G0_2.b passes !singleLine as softWrap. It also passes true for isKeyboardTypePhone only when
     * the keyboard type is 4.
     */
    public NonMeasureInputs(M0_2 textFieldState, Y0.P_2 textStyle, boolean singleLine, boolean softWrap, boolean isKeyboardTypePhone) {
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
