/*
 * Presents the audio blocks of one encrypted recording file as one seekable byte stream. The
 * constructor keeps only segments of type 2 and records where each one starts in the joined
 * plaintext. read maps a position to a block by binary search, decrypts that block through
 * RecordingFile, caches its plaintext and copies from it, possibly across several blocks in one
 * call. The cached block, the file handle and the closed flag are shared, which is why read and
 * close are synchronized.
 */
package recording;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;

/**
 * Random-access reader over one recording file. The decrypted audio blocks
 * are read as one continuous stream.
 */
public final class EncryptedSegmentReader implements Closeable {
    public final RandomAccessFile file;
    public final UUID recordingId;
    public final SecretKeySpec key;
    public final ArrayList<SegmentRef> blocks;
    public final long[] blockOffsets;
    public final long size;
    public boolean closed;
    /**
     * -1 means no block is cached, so the first read always decrypts.
     */
    public int currentBlock = -1;
    public byte[] currentData = new byte[0];

    public EncryptedSegmentReader(RandomAccessFile file, UUID recordingId, SecretKeySpec key, ArrayList<SegmentRef> segments) {
        Intrinsics.checkNotNullParameter(recordingId, "id");
        this.file = file;
        this.recordingId = recordingId;
        this.key = key;
        ArrayList audioBlocks = new ArrayList<>();
        for (Object segment : segments) {
            if (((SegmentRef) segment).type == 2) {
                audioBlocks.add(segment);
            }
        }
        blocks = audioBlocks;
        blockOffsets = new long[audioBlocks.size()];
        long total = 0L;
        Iterator<SegmentRef> it = blocks.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            if (index >= 0) {
                SegmentRef segmentRef = (SegmentRef) next;
                // blockOffsets[i] is where block i starts in the plaintext. For example, lengths
                // 100, 150 and 80 give offsets 0, 100 and 250, and a size of 330.
                blockOffsets[index] = total;
                total += segmentRef.plaintextLength;
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        this.size = total;
    }

    public final synchronized int read(long position, byte[] buffer, int outOffset, int length) throws IOException {
        int available;
        if (this.closed) {
            throw new IOException("closed");
        } else if (position < 0 || outOffset < 0 || length < 0 || outOffset + length > buffer.length) {
            throw new IndexOutOfBoundsException();
        } else if (position >= this.size) {
            return -1;
        } else {
            int copied = 0;
            if (length == 0) {
                return 0;
            }
            while (copied < length && position < this.size) {
                long[] offsets = this.blockOffsets;
                int high = offsets.length - 1;
                int low = 0;
                // Binary search for the last block starting at or before position.
                while (low < high) {
                    // Rounding mid up keeps low moving when high is one above it. With offsets 0,
                    // 100 and 250 and position 120, the search ends on block 1 at inner offset 20.
                    int mid = (low + high + 1) >>> 1;
                    if (offsets[mid] <= position) {
                        low = mid;
                    } else {
                        high = mid - 1;
                    }
                }
                if (low != this.currentBlock) {
                    SegmentRef ref = blocks.get(low);
                    // The previous plaintext is zeroed before the next block replaces it.
                    ArraysKt.fill(this.currentData, (byte) 0, 0, this.currentData.length);
                    this.currentData = RecordingFile.decryptSegment(this.key, this.recordingId, ref,
                            RecordingFile.readSegmentBytes(this.file, ref));
                    this.currentBlock = low;
                }
                byte[] data = this.currentData;
                int inOffset = (int) (position - this.blockOffsets[low]);
                // Takes the rest of the request or the rest of the block, whichever is smaller,
                // which assumes the decrypted block is plaintextLength bytes long; the loop then
                // goes on into the next block.
                available = Math.min(length - copied, data.length - inOffset);
                System.arraycopy(data, inOffset, buffer, outOffset + copied, available);
                copied += available;
                position += available;
            }
            return copied;
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
            // Zeroes the cached plaintext. After this, reads throw IOException and repeated closes
            // do nothing.
            ArraysKt.fill(this.currentData, (byte) 0, 0, this.currentData.length);
            this.file.close();
        }
    }
}
