/*
 * Phases of a call, from connecting and ringing through to ending.
 */
package app.call;

public enum CallState {
    CONNECTING,
    RINGING,
    ANSWERING,
    ACTIVE,
    ENDING,
}
