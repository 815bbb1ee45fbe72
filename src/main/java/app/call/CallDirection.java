/*
 * Marks whether a call history entry was received or placed.
 */
package app.call;

public enum CallDirection {
    INCOMING,
    OUTGOING
}
