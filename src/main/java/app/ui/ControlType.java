package app.ui;

/**
 * The keys of the call screen's control grid (CallScreenContent builds the grid as a map in this
 * order: mute, keypad, speaker, then transfer and add call, then record).
 */
public enum ControlType {
    MUTE,
    KEYPAD,
    SPEAKER,
    TRANSFER,
    ADD,
    RECORD
}
