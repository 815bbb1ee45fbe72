package recording;

/** Reasons a recording could not be started. */
public enum RecordingFailure {
    /**
     * Reasons for failing at start. Reasons a running recording ended are StopReason.
     */
    ALREADY_RECORDING,
    LOW_STORAGE,
    NATIVE_BUSY,
    NATIVE_UNAVAILABLE,
    NATIVE_ERROR,
    KEY_UNAVAILABLE,
    STORAGE_ERROR,
    ENCODER_UNAVAILABLE;
}
