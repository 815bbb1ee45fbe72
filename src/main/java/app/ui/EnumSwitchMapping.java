/*
 * Builds two lookup tables indexed by enum ordinal, one for Screen and one for SettingsPage, once
 * when the class initializes. Each slot holds a 1-based case number, and slots left unset keep 0.
 */
package app.ui;

// Maps enum ordinals to the case numbers used by switches over these enums.
public abstract class EnumSwitchMapping {

    /**
     * Ordinals 0 to 6 map straight to cases 1 to 7, so ordinal 3 gives case 4.
     */
    public static final int[] ScreenMappings;

    public static final int[] WhenMappings;

    static {
        int[] values = new int[Screen.values().length];
        try {
            values[0] = 1;
        } catch (NoSuchFieldError error) {
        }
        try {
            values[1] = 2;
        } catch (NoSuchFieldError error) {
        }
        try {
            values[2] = 3;
        } catch (NoSuchFieldError error) {
        }
        try {
            values[3] = 4;
        } catch (NoSuchFieldError error) {
        }
        try {
            values[4] = 5;
        } catch (NoSuchFieldError error) {
        }
        try {
            values[5] = 6;
        } catch (NoSuchFieldError error) {
        }
        try {
            values[6] = 7;
        } catch (NoSuchFieldError error) {
        }
        ScreenMappings = values;
        // Sized from SettingsPage.values(). The order here is not ordinal order: ordinal 1 maps to
        // 1, ordinal 0 to 2, then 2 to 3 and 3 to 4.
        int[] kindValues = new int[SettingsPage.values().length];
        try {
            kindValues[1] = 1;
        } catch (NoSuchFieldError error) {
        }
        try {
            kindValues[0] = 2;
        } catch (NoSuchFieldError error) {
        }
        try {
            kindValues[2] = 3;
        } catch (NoSuchFieldError error) {
        }
        try {
            kindValues[3] = 4;
        } catch (NoSuchFieldError error) {
        }
        WhenMappings = kindValues;
    }
}
