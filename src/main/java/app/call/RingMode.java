/*
 * Three ringer modes, declared from silent through vibrate to normal.
 */
package app.call;

public enum RingMode {
    SILENT,
    VIBRATE,
    NORMAL
}
