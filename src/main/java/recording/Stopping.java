/*
 * A RecorderState for a capture on its way to a stop, holding the recording id and a stop reason
 * that must not be null. equals compares the id null-safely and the reason by identity. hashCode
 * adds the reason hash to 31 times the id hash, so equal states hash alike.
 */
package recording;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/** Capture is stopping. */
public final class Stopping implements RecorderState {
    public final UUID recordingId;
    public final StopReason reason;

    public Stopping(UUID recordingId, StopReason reason) {
        // Only reason is checked for null here; recordingId is stored as given.
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.recordingId = recordingId;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Stopping)) {
            return false;
        }
        Stopping stopping = (Stopping) other;
        return Intrinsics.areEqual(this.recordingId, stopping.recordingId) && this.reason == stopping.reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode() + (this.recordingId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Stopping(recordingId=" + this.recordingId + ", reason=" + this.reason + ")";
    }
}
