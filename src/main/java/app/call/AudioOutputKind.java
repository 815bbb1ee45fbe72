/*
 * Kinds an AudioOutput can report: wired, USB, Bluetooth, hearing-aid, speaker and OTHER.
 */
package app.call;

public enum AudioOutputKind {
    WIRED_HEADSET,
    WIRED_HEADPHONES,
    USB_HEADSET,
    USB_DEVICE,
    USB_ACCESSORY,
    BLE_HEADSET,
    BLUETOOTH_A2DP,
    BLUETOOTH_SCO,
    HEARING_AID,
    SPEAKER,
    OTHER
}
