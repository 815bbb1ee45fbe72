/*
 * Immutable status of copying a recording: a busy flag, the result, error text and whether a
 * description was saved. One process-wide MutableStateFlow holds the current value, starting from
 * the mask constructor.
 */
package app.call;

import recording.RecordingCopyResult;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RecordingCopyState {
    /**
     * Mask 15 sets all four bits, so the first state is not busy, has no result and no error, and
     * has descriptionSaved false.
     */
    public static final MutableStateFlow state = StateFlowKt.MutableStateFlow(new RecordingCopyState(null, null, 15));

    public final boolean busy;
    public final RecordingCopyResult result;
    public final String error;
    public final boolean descriptionSaved;

    /**
     * Bit 1 makes busy false (otherwise true), bit 2 makes result null, bit 4 makes error null and
     * bit 8 makes descriptionSaved false (otherwise true). For example, mask 1 with a result gives
     * not busy, that result, the given error and descriptionSaved true.
     */
    public RecordingCopyState(RecordingCopyResult result, String error, int mask) {
        this((mask & 1) == 0, (mask & 2) != 0 ? null : result, (mask & 4) != 0 ? null : error, (mask & 8) == 0);
    }

    public RecordingCopyState(boolean busy, RecordingCopyResult result, String error, boolean descriptionSaved) {
        this.busy = busy;
        this.result = result;
        this.error = error;
        this.descriptionSaved = descriptionSaved;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingCopyState)) {
            return false;
        }
        RecordingCopyState other = (RecordingCopyState) obj;
        if (this.busy != other.busy) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return this.descriptionSaved == other.descriptionSaved;
    }

    /**
     * Combines the fields in the same order as equals, with a null result or error contributing 0.
     */
    public final int hashCode() {
        int i = Boolean.hashCode(this.busy) * 31;
        RecordingCopyResult result = this.result;
        int hashCode = (i + (result == null ? 0 : result.hashCode())) * 31;
        String error = this.error;
        int hashCode3 = (hashCode + (error == null ? 0 : error.hashCode())) * 31;
        return Boolean.hashCode(this.descriptionSaved) + hashCode3;
    }

    public final String toString() {
        return "RecordingCopyState(busy=" + this.busy + ", result=" + this.result + ", error=" + this.error + ", descriptionSaved=" + this.descriptionSaved + ")";
    }
}
