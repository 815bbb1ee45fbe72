/*
 * Drives one recording by repeated pump calls: each pulls PCM batches from the native recorder,
 * encodes them with the encoder's MediaCodec, lets the writer take the output, then checks the
 * stop request, free space and start timeout. When pump returns false, endReason holds why; finish
 * then flushes the encoder, reads native statistics, stops the native recorder and either deletes
 * an empty file or appends a synced trailer.
 */
package recording;

import app.sip.ui.ProductCallbackAdapter;

import kotlin.ResultKt;

import android.media.MediaCodec;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.Result;
import kotlin.jvm.functions.Function0;

import pl.aldemex.sip.bridge.NativeSipBridge;

/**
 * Pulls PCM packets from the native recorder, encodes them to AAC through [encoder] and decides
 * when the recording has to stop.
 */
public final class RecordingSession {
    /**
     * pcmBuffer holds 16 such frames (16 × 640 = 10240).
     */
    private static final int SAMPLES_PER_CHUNK = 640;

    /**
     * Volatile so a stop set on another thread is seen; pump reads it once per call, before
     * pulling.
     */
    public volatile StopReason stopRequest;
    public boolean audioStarted;
    public long framesWritten;
    public int gapCount;
    /**
     * Null while running; once set, pump returns false at once and finish prefers it to
     * stopRequest.
     */
    public StopReason endReason;
    public final NativeSipBridge source;
    public final long handle;
    public final RecordingWriter writer;
    public final AacEncoder encoder;
    public final Function0 freeBytes;
    public final Function0 monotonicMs;
    public final RecordingLimits limits;
    public final short[] pcmBuffer;
    /**
     * recordingPull fills it: index 0 is the batch's first sequence number, index 2 flag bits,
     * index 3 a status word.
     */
    public final long[] packetInfo;
    public final long startedAtMs;
    public long lastSpaceCheckMs;
    /**
     * Stays -1 until a packet arrives, so the first packet is never a sequence gap.
     */
    public long nextSequence;

    public RecordingSession(NativeSipBridge source, long handle, RecordingWriter writer, AacEncoder encoder,
            Function0 freeBytes, Function0 monotonicMs, RecordingLimits limits) {
        this.source = source;
        this.handle = handle;
        this.writer = writer;
        this.encoder = encoder;
        this.freeBytes = freeBytes;
        this.monotonicMs = monotonicMs;
        this.limits = limits;
        pcmBuffer = new short[10240];
        packetInfo = new long[4];
        startedAtMs = ((Number) monotonicMs.invoke()).longValue();
        lastSpaceCheckMs = startedAtMs;
        nextSequence = -1L;
    }

    /**
     * Throws AacEncoderException on codec trouble, which pump turns into ENCODER_ERROR.
     */
    public final void encodeSamples(int count) throws AacEncoderException, IOException {
        audioStarted = true;
        long[] info = this.packetInfo;
        int offset = 0;
        long sequence = info[0];
        long expected = this.nextSequence;
        // Count a gap when the sequence skips or flag bit 8 is set.
        if (expected >= 0L && sequence != expected || (info[2] & 8L) != 0L) {
            // Example: a 16-frame batch at 100 sets nextSequence to 116; a next batch at 120 adds
            // one gap.
            gapCount++;
        }
        long frames = count;
        this.nextSequence = sequence + frames;
        framesWritten += frames;
        short[] samples = pcmBuffer;
        int totalSamples = count * SAMPLES_PER_CHUNK;
        ProductCallbackAdapter sink = new ProductCallbackAdapter(1, writer, RecordingWriter.class, "appendAudio", "appendAudio([B)V", 0, 0, 6);
        AacEncoder encoder = this.encoder;
        MediaCodec codec = encoder.codec;
        // Counts failed dequeues over the whole call, not in a row; each dequeue waits up to 10
        // 000 µs.
        int stalls = 0;
        while (offset < totalSamples) {
            try {
                int dequeueInputBuffer = codec.dequeueInputBuffer(10000L);
                if (dequeueInputBuffer < 0) {
                    if (++stalls > 50) {
                        throw new AacEncoderException("aac encoder stalled", null);
                    }
                } else {
                    ByteBuffer inputBuffer = codec.getInputBuffer(dequeueInputBuffer);
                    if (inputBuffer == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    ((Buffer) inputBuffer).clear();
                    // Bytes to shorts, rounded down to even: 4095 free bytes give 2047, then 2046.
                    int chunk = Math.min(totalSamples - offset, inputBuffer.remaining() / 2 / 2 * 2);
                    if (chunk <= 0) {
                        throw new AacEncoderException("aac encoder input buffer too small", null);
                    }
                    inputBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples, offset, chunk);
                    // Microseconds at 16 000 samples per second: sampleCount 16000 gives 1 000
                    // 000.
                    encoder.codec.queueInputBuffer(dequeueInputBuffer, 0, chunk * 2, encoder.sampleCount * 1000000 / 16000, 0);
                    encoder.sampleCount += (long) (chunk / 2);
                    offset += chunk;
                }
                // Runs once per pass, even when no input buffer was free, taking only output
                // already ready.
                encoder.drain(0L, sink);
            } catch (AacEncoderException e) {
                throw e;
            } catch (IllegalStateException e) {
                // MediaCodec signals codec faults as IllegalStateException; these, like the null
                // buffer, leave as AacEncoderException.
                throw new AacEncoderException("aac encoder failed", e);
            }
        }
    }

    public final Finished finish() {
        StopReason reason = StopReason.STORAGE_ERROR;
        StopReason requested = this.endReason;
        // Priority: endReason, then stopRequest, then USER_STOP.
        if (requested == null) {
            requested = stopRequest;
            if (requested == null) {
                requested = StopReason.USER_STOP;
            }
        }
        // The encoder is flushed unless it already failed or storage failed. An IOException while
        // flushing leaves STORAGE_ERROR, while an AacEncoderException keeps the requested reason.
        if (requested != StopReason.ENCODER_ERROR && requested != reason) {
            try {
                encoder.signalEndOfStream(new ProductCallbackAdapter(1, this.writer, RecordingWriter.class, "appendAudio", "appendAudio([B)V", 0, 0, 7));
                reason = requested;
            } catch (AacEncoderException e) {
                reason = requested;
            } catch (IOException e) {}
        } else {
            reason = requested;
        }
        encoder.close();
        long[] nativeStats = new long[20];
        Object statsResult;
        try {
            // A negative return or any throwable makes statsOk false, and every native trailer
            // figure becomes -1.
            statsResult = NativeSipBridge.recordingStats(handle, nativeStats) >= 0;
        } catch (Throwable e) {
            statsResult = ResultKt.createFailure(e);
        }
        Boolean defaultValue = Boolean.FALSE;
        boolean statsOk = (Boolean) (statsResult instanceof Result.Failure ? defaultValue : statsResult);
        try {
            // A throw here is discarded, so finishing the file goes on.
            NativeSipBridge.recordingStop(handle);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        long frames = this.framesWritten;
        // Nothing was encoded: the file is deleted and the result has no id, duration or trailer.
        if (frames == 0L) {
            RecordingWriter writer = this.writer;
            writer.close();
            writer.file.delete();
            return new Finished(null, reason, 0L, false, null);
        }
        // Duration is frames × 20, e.g. 150 frames give 3000; native figures come from indexes 5,
        // 6, 7, 8 and 10.
        RecordingTrailer stats = new RecordingTrailer(frames * 20L, reason, frames, gapCount, statsOk ? nativeStats[5] : -1L,
                statsOk ? nativeStats[6] : -1L, statsOk ? nativeStats[7] : -1L, statsOk ? nativeStats[8] : -1L,
                statsOk ? nativeStats[10] : -1L);
        Finished result;
        try {
            RecordingWriter writer = this.writer;
            try {
                // Buffered audio goes out before the trailer block, type 3, and the descriptor is
                // synced last.
                writer.flushBuffer();
                byte[] bytes = stats.toBytes();
                writer.writeBlock(3, bytes.length, bytes);
                FileOutputStream stream = writer.stream;
                if (stream != null) {
                    FileDescriptor fd = stream.getFD();
                    if (fd != null) {
                        fd.sync();
                    }
                }
            } catch (IOException e) {
                // Truncated before the finally closes it; Finished then carries false and no
                // stats.
                writer.truncate();
                throw e;
            } finally {
                writer.close();
            }
            result = new Finished(this.writer.recordingId, reason, this.framesWritten * 20L, true, stats);
        } catch (IOException e) {
            result = new Finished(this.writer.recordingId, reason, this.framesWritten * 20L, false, null);
        }
        return result;
    }

    /**
     * True means call again; false means endReason is set and finish should follow.
     */
    public final boolean pump() {
        StopReason lowStorage = StopReason.LOW_STORAGE;
        if (endReason != null) {
            return false;
        }
        // Read before pulling, so audio already waiting is encoded before a stop applies; a stop
        // set later is seen next call.
        StopReason requested = this.stopRequest;
        try {
            // At most eight pulls per call; a batch under 16 frames ends the loop early.
            for (int i = 0; i < 8; i++) {
                int count = this.source.recordingPull(handle, pcmBuffer, packetInfo);
                if (count <= 0) {
                    // Zero means no data; -5 means the native recorder stopped; any other negative
                    // means NATIVE_ERROR.
                    if (count != 0) {
                        if (count == -5) {
                            // The native recorder stopped; bits 8..15 of packetInfo[3] carry the reason.
                            int code = (int) (this.packetInfo[3] >> 8 & 0xffL);
                            // Codes 1 to 5: USER_STOP, CALL_ENDED, CALL_REPLACED, CALL_NOT_ACTIVE,
                            // RUNTIME_STOPPED; others UNKNOWN.
                            endReason = code != 1
                                    ? code != 2
                                    ? code != 3
                                    ? code != 4 ? code != 5 ? StopReason.UNKNOWN : StopReason.RUNTIME_STOPPED : StopReason.CALL_NOT_ACTIVE
                                    : StopReason.CALL_REPLACED : StopReason.CALL_ENDED : StopReason.USER_STOP;
                            return false;
                        }
                        endReason = StopReason.NATIVE_ERROR;
                        return false;
                    }
                    // A low byte of 2 or more in packetInfo[3] counts as started without samples,
                    // so START_TIMEOUT can no longer fire.
                    if ((this.packetInfo[3] & 0xffL) >= 2L) {
                        this.audioStarted = true;
                    }
                    break;
                }
                encodeSamples(count);
                if (count < 16) {
                    break;
                }
            }
            this.writer.flushIfDue();
        } catch (AacEncoderException e) {
            endReason = StopReason.ENCODER_ERROR;
            return false;
        } catch (IOException e) {
            // 25165824 is minFreeToContinueBytes: below it a write failure counts as LOW_STORAGE,
            // else STORAGE_ERROR.
            long available = ((Number) this.freeBytes.invoke()).longValue();
            endReason = available >= 25165824L ? StopReason.STORAGE_ERROR : lowStorage;
            return false;
        }
        if (requested != null) {
            endReason = requested;
            return false;
        }
        long now = ((Number) monotonicMs.invoke()).longValue();
        long sinceSpaceCheck = now - lastSpaceCheckMs;
        // Checked at most every 5000 ms: after a check at 1000 the next comes at 6000 or later.
        if (sinceSpaceCheck >= 5000L) {
            lastSpaceCheckMs = now;
            long available = ((Number) this.freeBytes.invoke()).longValue();
            if (available < 25165824L) {
                endReason = lowStorage;
                return false;
            }
        }
        // No audio 5000 ms after construction, e.g. started at 1000 and now 6000, ends with
        // START_TIMEOUT.
        if (!this.audioStarted) {
            long sinceStart = now - startedAtMs;
            if (sinceStart >= 5000L) {
                endReason = StopReason.START_TIMEOUT;
                return false;
            }
        }
        return true;
    }
}
