/*
 * A RecorderState snapshot of a running capture, holding the recording id, generation, call id, a
 * confirmation flag and the elapsed duration. Every field takes part in equals, hashCode and
 * toString, so two snapshots that differ only in durationMs are unequal, and a state holder
 * comparing them sees each duration update as a change.
 */
package recording;

import java.util.UUID;

import app.coroutine.ColumnLayoutHelper;

/** Capture is running. */
public final class Recording implements RecorderState {
    public final UUID recordingId;
    public final long generation;
    public final long callId;
    public final boolean confirmed;
    public final long durationMs;

    public Recording(UUID recordingId, long generation, long callId, boolean confirmed, long durationMs) {
        this.recordingId = recordingId;
        this.generation = generation;
        this.callId = callId;
        this.confirmed = confirmed;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Recording)) {
            return false;
        }
        Recording recording2 = (Recording) other;
        // recordingId is dereferenced directly here and in hashCode, so it must not be null; the
        // other four fields are primitives compared by value.
        return this.recordingId.equals(recording2.recordingId) && this.generation == recording2.generation && this.callId == recording2.callId && this.confirmed == recording2.confirmed && this.durationMs == recording2.durationMs;
    }

    @Override
    public final int hashCode() {
        // Folds recordingId, generation, callId and confirmed in order with the multiplier 31,
        // then adds the duration hash, so the result agrees with equals.
        return Long.hashCode(this.durationMs) + ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(this.recordingId.hashCode() * 31, 31, this.generation), 31, this.callId), 31, this.confirmed);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Recording(recordingId=");
        builder.append(this.recordingId);
        builder.append(", generation=");
        builder.append(this.generation);
        ColumnLayoutHelper.appendLong(builder, ", callId=", this.callId, ", confirmed=");
        builder.append(this.confirmed);
        builder.append(", durationMs=");
        builder.append(this.durationMs);
        builder.append(")");
        return builder.toString();
    }
}
