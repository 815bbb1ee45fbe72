/*
 * A RecorderState value that records how capture ended: the recording id, the stop reason, the
 * duration, whether the recording is complete, and an optional trailer. equals, hashCode and
 * toString cover all five fields in data-class style, so two results that differ only in duration
 * or trailer are unequal.
 */
package recording;

import java.util.UUID;

import app.coroutine.ColumnLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

/** Capture has finished. */
public final class Finished implements RecorderState {
    public final UUID recordingId;
    public final StopReason reason;
    public final long durationMs;
    public final boolean complete;
    public final RecordingTrailer trailer;

    public Finished(UUID recordingId, StopReason reason, long durationMs, boolean complete, RecordingTrailer trailer) {
        this.recordingId = recordingId;
        this.reason = reason;
        this.durationMs = durationMs;
        this.complete = complete;
        this.trailer = trailer;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Finished)) {
                return false;
            }
            Finished finished = (Finished) other;
            // recordingId and trailer are compared null-safely, reason by identity, and durationMs
            // and complete by value.
            if (!Intrinsics.areEqual(this.recordingId, finished.recordingId) || this.reason != finished.reason || this.durationMs != finished.durationMs || this.complete != finished.complete || !Intrinsics.areEqual(this.trailer, finished.trailer)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // recordingId and trailer may be null and then count as 0. Fields are folded in
        // declaration order with the multiplier 31, so states that are equal under equals give
        // equal hashes.
        int result = this.recordingId == null ? 0 : this.recordingId.hashCode();
        int result2 = this.reason.hashCode() + result * 31;
        int result3 = ColumnLayoutHelper.hashLong(result2 * 31, 31, this.durationMs);
        int result4 = ColumnLayoutHelper.hashBoolean(result3, 31, this.complete);
        return result4 + (this.trailer != null ? this.trailer.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Finished(recordingId=" + this.recordingId + ", reason=" + this.reason + ", durationMs=" + this.durationMs + ", complete=" + this.complete + ", trailer=" + this.trailer + ")";
    }
}
