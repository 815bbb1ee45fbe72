/*
 * Lists four account actions; the enum carries no data or behavior.
 */
package app.call;

public enum AccountAction {
        RUNTIME_PRIMARY,
        ADD,
        EDIT_EXTRA,
        GONE
    }
