package recording;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * One finished recording as RecordingStore.list summarizes it. readable means the header
 * authenticated and its metadata decoded; complete means the file ends in its trailer. An
 * unreadable file is still listed, with no metadata or trailer, so it can be deleted.
 */
public final class RecordingInfo {
    public final UUID id;
    public final long sizeBytes;
    public final boolean readable;
    public final boolean complete;
    public final RecordingMetadata metadata;
    public final RecordingTrailer trailer;
    public final long lastModifiedMs;

    public RecordingInfo(UUID id, long sizeBytes, boolean readable, boolean complete, RecordingMetadata metadata,
            RecordingTrailer trailer, long lastModifiedMs) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.sizeBytes = sizeBytes;
        this.readable = readable;
        this.complete = complete;
        this.metadata = metadata;
        this.trailer = trailer;
        this.lastModifiedMs = lastModifiedMs;
    }

    /**
     * When the recording started, from its metadata; a recording whose metadata could not be read
     * falls back to the file's modification time.
     */
    public final long timestampMs() {
        RecordingMetadata metadata = this.metadata;
        return metadata != null ? metadata.startTimeMs : this.lastModifiedMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingInfo)) {
            return false;
        }
        RecordingInfo that = (RecordingInfo) other;
        return this.id.equals(that.id) && this.sizeBytes == that.sizeBytes && this.readable == that.readable
                && this.complete == that.complete && Intrinsics.areEqual(this.metadata, that.metadata)
                && Intrinsics.areEqual(this.trailer, that.trailer) && this.lastModifiedMs == that.lastModifiedMs;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + Long.hashCode(this.sizeBytes);
        result = result * 31 + Boolean.hashCode(this.readable);
        result = result * 31 + Boolean.hashCode(this.complete);
        result = result * 31 + (this.metadata == null ? 0 : this.metadata.hashCode());
        result = result * 31 + (this.trailer == null ? 0 : this.trailer.hashCode());
        return result * 31 + Long.hashCode(this.lastModifiedMs);
    }

    @Override
    public final String toString() {
        return "RecordingInfo(id=" + this.id + ", sizeBytes=" + this.sizeBytes + ", readable=" + this.readable
                + ", complete=" + this.complete + ", metadata=" + this.metadata + ", trailer=" + this.trailer
                + ", lastModifiedMs=" + this.lastModifiedMs + ")";
    }
}
