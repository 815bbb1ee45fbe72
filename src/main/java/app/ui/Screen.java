/*
 * Seven named screens; ordinal() follows declaration order, starting with INTRO at 0 and ending
 * with SETTINGS at 6.
 */
package app.ui;

public enum Screen {
    INTRO,
    ACCOUNT,
    PERMISSIONS,
    REGISTRATION,
    DIALER,
    HISTORY,
    SETTINGS
}
