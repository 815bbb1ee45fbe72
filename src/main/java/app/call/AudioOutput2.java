/*
 * Lists the four audio routes an AudioEndpoint can name: phone, speaker, Bluetooth and wired.
 */
package app.call;

public enum AudioOutput2 {
    PHONE,
    SPEAKER,
    BLUETOOTH,
    WIRED
}
