package recording;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * A copy RecordingCopier wrote: which recording it came from, its display name, and the SHA-256 of
 * the bytes read back from the document, as 64 lowercase hex digits, the checksum the copy notice
 * (RecordingFile.buildCopyNotice) prints.
 */
public final class RecordingCopyResult {
    public final UUID recordingId;
    public final String fileName;
    public final String sha256;

    public RecordingCopyResult(UUID recordingId, String fileName, String sha256) {
        Intrinsics.checkNotNullParameter(recordingId, "recordingId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(sha256, "sha256");
        this.recordingId = recordingId;
        this.fileName = fileName;
        this.sha256 = sha256;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingCopyResult)) {
            return false;
        }
        RecordingCopyResult that = (RecordingCopyResult) other;
        return this.recordingId.equals(that.recordingId) && this.fileName.equals(that.fileName) && this.sha256.equals(that.sha256);
    }

    @Override
    public final int hashCode() {
        return (this.recordingId.hashCode() * 31 + this.fileName.hashCode()) * 31 + this.sha256.hashCode();
    }

    @Override
    public final String toString() {
        return "RecordingCopyResult(recordingId=" + this.recordingId + ", fileName=" + this.fileName + ", sha256=" + this.sha256 + ")";
    }
}
