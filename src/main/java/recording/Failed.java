/*
 * A RecorderState carrying one RecordingFailure; equals compares it with ==, and hashCode and
 * toString delegate to it, so equal states hash alike.
 */
package recording;

public final class Failed implements RecorderState {
    public final RecordingFailure failure;

    public Failed(RecordingFailure failure) {
        this.failure = failure;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof Failed) && this.failure == ((Failed) other).failure);
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(failure=" + this.failure + ")";
    }
}
