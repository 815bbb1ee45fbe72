package recording;

import java.util.ArrayList;
import java.util.List;

/**
 * What RecordingFile.scanSegments read from a recording file without decrypting it: the wrapped
 * recording key from the header (nonce, ciphertext and tag, as RecordingStore.unwrapKey takes it),
 * the segments in file order, whether a segment was cut off by the end of the file, and how many
 * bytes follow the last accepted segment.
 */
public final class RecordingManifest {
    public final byte[] wrappedKey;
    public final ArrayList<SegmentRef> segments;
    public final boolean hasTrailingBytes;
    public final long trailingLength;

    public RecordingManifest(byte[] wrappedKey, List<SegmentRef> segments, boolean hasTrailingBytes, long trailingLength) {
        this.wrappedKey = wrappedKey;
        this.segments = new ArrayList<>(segments);
        this.hasTrailingBytes = hasTrailingBytes;
        this.trailingLength = trailingLength;
    }

    /**
     * A recording is complete when its last segment is the trailer (type 3) and nothing follows it,
     * neither a cut-off segment nor stray bytes.
     */
    public final boolean isComplete() {
        if (this.segments.isEmpty() || this.hasTrailingBytes || this.trailingLength != 0L) {
            return false;
        }
        return this.segments.get(this.segments.size() - 1).type == 3;
    }
}
