package recording;

/** Where the hand-over of a finished call's recording stands. */
public enum UploadState {
    PENDING,
    SUCCEEDED,
    FAILED
}
