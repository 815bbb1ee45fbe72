/*
 * Lists four origins an account value can come from, including gone.
 */
package app.call;

public enum AccountSource {
        LAST_ACCOUNT,
        RUNTIME_PRIMARY,
        EXTRA,
        GONE
    }
