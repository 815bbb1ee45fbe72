/*
 * Immutable playback snapshot for one recording: which recording, whether it is preparing or
 * playing, the position, the duration and an error text. The masked constructor builds starting
 * states, copy$default changes only playing and positionMs, and DEFAULT is an idle state wrapped
 * in a read-only StateFlow.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RecordingPlaybackState {
    /**
     * Mask 63 gives no recording, preparing false, not playing, position and duration 0 and no
     * error.
     */
    public static final StateFlow DEFAULT = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(new RecordingPlaybackState(null, 0L, null, 63)));
    public final UUID recordingId;
    public final boolean playing;
    public final boolean preparing;
    public final long positionMs;
    public final long durationMs;
    public final String error;

    public RecordingPlaybackState(UUID recordingId, long durationMs, String error, int mask) {
        // Bit 1 drops the id, preparing is true exactly when bit 2 is clear, bit 16 zeroes the
        // duration and bit 32 drops the error; playing and positionMs always start as false and 0.
        // Example: mask 0 with an id and 9000 yields a preparing state for that id with duration
        // 9000.
        this((mask & 1) != 0 ? null : recordingId, (mask & 2) == 0, false, 0L, (mask & 16) != 0 ? 0L : durationMs, (mask & 32) != 0 ? null : error);
    }

    public RecordingPlaybackState(UUID recordingId, boolean preparing, boolean playing, long positionMs, long durationMs, String error) {
        this.recordingId = recordingId;
        this.preparing = preparing;
        this.playing = playing;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.error = error;
    }

    /**
     * A clear bit 4 takes the given playing and a clear bit 8 the given position; id, preparing,
     * duration and error are always copied. Example: mask 4 keeps playing as it was and sets the
     * new position.
     */
    public static RecordingPlaybackState copy$default(RecordingPlaybackState recordingPlaybackState, boolean playing, long positionMs, int mask) {
        UUID recordingId = recordingPlaybackState.recordingId;
        boolean preparing = recordingPlaybackState.preparing;
        boolean newPlaying = (mask & 4) != 0 ? recordingPlaybackState.playing : playing;
        long newPositionMs = (mask & 8) != 0 ? recordingPlaybackState.positionMs : positionMs;
        long durationMs = recordingPlaybackState.durationMs;
        String error = recordingPlaybackState.error;
        return new RecordingPlaybackState(recordingId, preparing, newPlaying, newPositionMs, durationMs, error);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingPlaybackState)) {
            return false;
        }
        RecordingPlaybackState recordingPlaybackState = (RecordingPlaybackState) other;
        return Intrinsics.areEqual(this.recordingId, recordingPlaybackState.recordingId) && this.preparing == recordingPlaybackState.preparing && this.playing == recordingPlaybackState.playing && this.positionMs == recordingPlaybackState.positionMs && this.durationMs == recordingPlaybackState.durationMs && Intrinsics.areEqual(this.error, recordingPlaybackState.error);
    }

    public int hashCode() {
        UUID uuid = this.recordingId;
        // A null id and a null error each count as 0; the error hash is added last without a
        // further multiply.
        int fieldsHash = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean((uuid == null ? 0 : uuid.hashCode()) * 31, 31, this.preparing), 31, this.playing), 31, this.positionMs), 31, this.durationMs);
        String str = this.error;
        return fieldsHash + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "RecordingPlaybackState(recordingId=" + this.recordingId + ", preparing=" + this.preparing + ", playing=" + this.playing + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", error=" + this.error + ")";
    }
}
