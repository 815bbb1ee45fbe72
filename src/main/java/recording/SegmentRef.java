package recording;

/**
 * Where one segment of a recording file lies, as RecordingFile.scanSegments finds it. index is the
 * segment's position in file order, the index its nonce and AAD were built with; type is 1 for the
 * metadata header, 2 for audio and 3 for the trailer; length counts the 5 header bytes, the
 * ciphertext and the 16-byte tag.
 */
public final class SegmentRef {
    public final long index;
    public final int type;
    public final int plaintextLength;
    public final long fileOffset;
    public final long length;

    public SegmentRef(long index, int type, int plaintextLength, long fileOffset, long length) {
        this.index = index;
        this.type = type;
        this.plaintextLength = plaintextLength;
        this.fileOffset = fileOffset;
        this.length = length;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SegmentRef)) {
            return false;
        }
        SegmentRef that = (SegmentRef) other;
        return this.index == that.index && this.type == that.type && this.plaintextLength == that.plaintextLength
                && this.fileOffset == that.fileOffset && this.length == that.length;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.index);
        result = result * 31 + this.type;
        result = result * 31 + this.plaintextLength;
        result = result * 31 + Long.hashCode(this.fileOffset);
        return result * 31 + Long.hashCode(this.length);
    }

    @Override
    public final String toString() {
        return "SegmentRef(index=" + this.index + ", type=" + this.type + ", plaintextLength=" + this.plaintextLength
                + ", fileOffset=" + this.fileOffset + ", length=" + this.length + ")";
    }
}
