/*
 * Identifies a call by its generation and call id together. matches returns false for a null
 * record and true only when both values equal those of the record, and equals and hashCode use the
 * same two fields.
 */
package app.call;

public final class RecordingCallKey {
    public final long generation;
    public final long callId;

    public RecordingCallKey(long gen, long id) {
        this.generation = gen;
        this.callId = id;
    }

    public final boolean matches(CallUiState record) {
        return record != null &&
                record.generation == generation &&
                record.callId == callId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RecordingCallKey)) return false;

        RecordingCallKey other = (RecordingCallKey) obj;
        if (this.generation != other.generation) return false;
        return this.callId == other.callId;
    }

    public final int hashCode() {
        int hash = Long.hashCode(this.generation) * 31;
        return hash + Long.hashCode(this.callId);
    }

    public final String toString() {
        return "RecordingCallKey(generation=" + this.generation + ", callId=" + this.callId + ")";
    }
}
