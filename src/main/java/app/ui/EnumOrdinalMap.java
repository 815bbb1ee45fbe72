/*
 * At class load, builds a table indexed by NotificationCategory ordinal. Only ordinal 2 maps to 1
 * and every other slot stays 0, so a switch over the table has a single non-default branch.
 */
package app.ui;

import app.call.NotificationCategory;

public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$app$call$StatusKind;

    static {
        // Sized to the enum's constant count at initialization, so the table covers every ordinal.
        int[] statusMap = new int[NotificationCategory.values().length];
        try {
            statusMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$call$StatusKind = statusMap;
        // This map is built but never stored.
        int[] entryMap = new int[NotificationCategory.values().length];
        try {
            entryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entryMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            entryMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            entryMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
