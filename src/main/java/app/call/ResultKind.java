/*
 * Kinds of result message, from general text to no-network notices.
 */
package app.call;

public enum ResultKind {
        GENERAL,
        OPERATION_SUCCESS,
        REGISTRATION_SUCCESS,
        RECONNECTING,
        NO_NETWORK
    }
