/*
 * Four settings page constants; ToggleStateAction passes ABOUT, PRIVACY and SKIN to
 * CallStateKt.navigateTo.
 */
package app.ui;

public enum SettingsPage {
    PROBLEM,
    ABOUT,
    PRIVACY,
    SKIN
}
