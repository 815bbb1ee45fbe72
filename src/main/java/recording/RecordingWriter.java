/*
 * Writes one encrypted recording file. open writes the plain file header and a metadata block of
 * type 1, then syncs. writeFrame gathers frames in memory, and flushBuffer seals them as an audio
 * block of type 2. flushIfDue adds time-based flushing and fsync, and close discards anything
 * still buffered. Every block goes through writeBlock, which encrypts it with
 * RecordingFile.encryptSegment under the recording id and a running sequence number and tracks the
 * byte count that truncate uses to cut off a partly written tail. open must come first, because
 * writeBlock throws IOException while no stream is set.
 */
package recording;

import app.sip.ui.ProductCallbackAdapter;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;

import kotlin.ResultKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import javax.crypto.SecretKey;

/**
 * Owns the output file for one recording and encrypts each block it writes.
 * This class does no locking of its own.
 */
public final class RecordingWriter {
    public final UUID recordingId;
    public final File file;
    public final SecretKey key;
    public final Function0 clock;
    public final Function1 listener;
    public FileOutputStream stream;
    /**
     * Number of blocks written so far, which is also the sequence for the next one; the metadata
     * block gets 0 and the first audio block gets 1.
     */
    public long sequence;
    /**
     * Bytes fully written, header included; it grows only after a whole block has been written.
     */
    public long fileSize;
    public final ByteArrayOutputStream buffer;
    /**
     * Clock times in milliseconds of the last flush attempt and the last fsync, which drive
     * flushIfDue.
     */
    public long lastWriteMs;
    public long lastSyncMs;
    public boolean closed;

    public RecordingWriter(UUID recordingId, File file, SecretKey key, Function0 clock, ProductCallbackAdapter listener) {
        Intrinsics.checkNotNullParameter(clock, "nowMs");
        this.recordingId = recordingId;
        this.file = file;
        this.key = key;
        this.clock = clock;
        this.listener = listener;
        this.buffer = new ByteArrayOutputStream(18432);
    }

    /** Appends one frame to the pending block, flushing it when it gets large. */
    public final void writeFrame(byte[] frame) {
        try {
            Intrinsics.checkNotNullParameter(frame, "frame");
            if (this.closed) {
                throw new IllegalStateException("Check failed.");
            } else if (1 <= frame.length) {
                if (frame.length < 65537) {
                    // Flushing first keeps every block at most 65536 bytes. Because the 16384
                    // flush below keeps the buffer under that size between calls, this only
                    // triggers for frames longer than 49152 bytes.
                    if (this.buffer.size() + frame.length > 65536) {
                        flushBuffer();
                    }
                    this.buffer.write(frame);
                    // For example, 15000 buffered bytes plus a 2000-byte frame reach 17000 and are
                    // sealed at once.
                    if (this.buffer.size() >= 16384) {
                        flushBuffer();
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Failed requirement.");
            } else {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void writeBlock(int type, int length, byte[] data) {
        try {
            FileOutputStream fileOutputStream = this.stream;
            if (fileOutputStream != null) {
                byte[] block = RecordingFile.encryptSegment(this.key, this.recordingId, this.sequence, type, data, length);
                fileOutputStream.write(block);
                // sequence and fileSize change only after the write returns, so a failed write
                // leaves the next block with the same sequence and leaves truncate with the old
                // length.
                this.sequence += 1;
                this.fileSize += block.length;
                return;
            }
            throw new IOException("closed");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void flushBuffer() {
        // The timestamp is taken even when nothing is buffered, which restarts the 2-second idle
        // timer in flushIfDue.
        this.lastWriteMs = ((Number) this.clock.invoke()).longValue();
        ByteArrayOutputStream byteArrayOutputStream = this.buffer;
        if (byteArrayOutputStream.size() == 0) {
            return;
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.reset();
        Intrinsics.checkNotNull(byteArray);
        writeBlock(2, byteArray.length, byteArray);
        // The plaintext copy is zeroed once it has been encrypted and written.
        ArraysKt.fill(byteArray, (byte) 0, 0, byteArray.length);
    }

    public final void flushIfDue() throws IOException {
        long now = ((Number) this.clock.invoke()).longValue();
        // Example: with the last flush at 1000 ms and now at 3200 ms, 2200 ms have passed, so
        // pending frames are sealed. An fsync follows once 10000 ms have passed since the last
        // one.
        if (this.buffer.size() > 0 && now - this.lastWriteMs >= 2000) {
            flushBuffer();
        }
        if (now - this.lastSyncMs >= 10000) {
            FileOutputStream fileOutputStream = this.stream;
            if (fileOutputStream != null) {
                FileDescriptor fd = fileOutputStream.getFD();
                if (fd != null) {
                    fd.sync();
                }
            }
            this.lastSyncMs = now;
        }
    }

    /** Truncates the file to the length of the blocks written so far. */
    public final void truncate() {
        try {
            RandomAccessFile raf = new RandomAccessFile(this.file, "rw");
            try {
                // Only ever shrinks the file, dropping bytes of a block whose write did not
                // finish. Every failure, including one on close, is swallowed, so truncate never
                // throws.
                if (raf.length() > this.fileSize) {
                    raf.setLength(this.fileSize);
                }
            } catch (Throwable error) {
                try {
                    CloseableKt.closeFinally(raf, error);
                    throw error;
                } catch (Throwable rethrown) {
                    ResultKt.createFailure(rethrown);
                    return;
                }
            }
            raf.close();
        } catch (Throwable failure) {
            ResultKt.createFailure(failure);
        }
    }

    public final void open(byte[] fileHeader, byte[] metadataPayload) throws IOException {
        // Opening with append false replaces any existing file.
        FileOutputStream fileOutputStream = new FileOutputStream(this.file, false);
        this.stream = fileOutputStream;
        fileOutputStream.write(fileHeader);
        // fileSize restarts at the header length, and writeBlock then adds the metadata block.
        this.fileSize = fileHeader.length;
        writeBlock(1, metadataPayload.length, metadataPayload);
        fileOutputStream.getFD().sync();
        // Both timers start from the moment the file is opened.
        this.lastSyncMs = this.lastWriteMs = ((Number) this.clock.invoke()).longValue();
    }

    /** Discards the pending block, closes the file and notifies the listener. */
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        // Buffered frames are dropped, not written, so anything to keep must be flushed
        // beforehand. The listener runs once, even if closing the stream fails.
        this.buffer.reset();
        FileOutputStream fileOutputStream = this.stream;
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
        this.stream = null;
        this.listener.invoke(this.recordingId);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
