package app.ui;

/**
 * The destinations of the dialer's navigation bar (NavBarContent), in the order the bar shows them.
 */
public enum NavTarget {
    HISTORY,
    CONTACTS,
    SETTINGS
}
