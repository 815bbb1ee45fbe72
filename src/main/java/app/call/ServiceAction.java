/*
 * What should happen to the service next, including doing nothing.
 */
package app.call;

public enum ServiceAction {
    START,
    SHOW_REMINDER,
    STOP,
    NONE
}
