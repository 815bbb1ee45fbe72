package app.ui;

/**
 * Switch table for {@link SettingsCategory}, indexed by ordinal.
 */
public abstract class CallStateMapping {
    /**
     * Indexed by SettingsCategory ordinal and holding case numbers 1 to 11, e.g. ordinal 10 gives 1 and
     * ordinal 0 gives 7. Reordering SettingsCategory shifts every mapping.
     */
    public static final int[] $SwitchMap$app$ui$CallState;

    static {
        // Sized from SettingsCategory.values(), so the fixed indices up to 10 need at least eleven
        // constants.
        int[] map = new int[SettingsCategory.values().length];
        try {
            map[10] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$CallState = map;
    }
}
