package app.ui;

import app.call.CallOutcome;

public abstract class ActionTypeMap {
    /**
     * Indexed by CallOutcome ordinal. Ordinals 9 to 11, and any not listed, stay 0, and the values
     * are not in ordinal order: ordinal 3 maps to 7.
     */
    public static final int[] $SwitchMap$app$call$CallStatus;

    static {
        int[] map = new int[CallOutcome.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // CallOutcome needs at least 14 constants. Otherwise this index is out of bounds, which
            // is not caught, and class initialization fails.
            map[12] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[13] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$call$CallStatus = map;
    }
}
