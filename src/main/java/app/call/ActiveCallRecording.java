/*
 * Immutable value describing a call recording: the call key, an optional recording id, a duration
 * in milliseconds and whether it is stopping. withStopping returns a copy with stopping set to
 * true and every other field unchanged. Two instances are equal only when all four fields match,
 * and hashCode combines the same four fields.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveCallRecording {
    public final RecordingCallKey key;
    public final UUID recordingId;
    public final long durationMs;
    public final boolean stopping;

    public ActiveCallRecording(RecordingCallKey key, UUID recordingId, long durationMs, boolean stopping) {
        this.key = key;
        this.recordingId = recordingId;
        this.durationMs = durationMs;
        this.stopping = stopping;
    }

    /**
     * Leaves the given recording unchanged; applied to a recording that is already stopping, it
     * yields an equal copy.
     */
    public static ActiveCallRecording withStopping(ActiveCallRecording recording) {
        RecordingCallKey key = recording.key;
        UUID recordingId = recording.recordingId;
        long durationMs = recording.durationMs;
        return new ActiveCallRecording(key, recordingId, durationMs, true);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActiveCallRecording)) {
            return false;
        }
        ActiveCallRecording other = (ActiveCallRecording) o;
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(recordingId, other.recordingId)) {
            return false;
        }
        if (durationMs != other.durationMs) {
            return false;
        }
        return stopping == other.stopping;
    }

    @Override
    public final int hashCode() {
        // key must be non-null because its hashCode is called directly; a null recordingId
        // contributes 0.
        int hash = key.hashCode() * 31;
        UUID id = this.recordingId;
        return Boolean.hashCode(stopping)
                + ColumnLayoutHelper.hashLong(
                (hash + (id == null ? 0 : id.hashCode())) * 31, 31, this.durationMs);
    }

    @Override
    public final String toString() {
        return "ActiveCallRecording(key="
                + key
                + ", recordingId="
                + recordingId
                + ", durationMs="
                + durationMs
                + ", stopping="
                + stopping
                + ")";
    }
}
