/*
 * Wraps an Android MediaCodec AAC encoder set up for 16 kHz stereo and turns its output into
 * self-contained ADTS frames. The constructor configures and starts the codec. drain pulls
 * finished output buffers, puts a 7-byte ADTS header in front of each payload and passes the frame
 * array to a callback. signalEndOfStream queues an empty end-of-stream input and keeps draining
 * until the encoder reports it, and close stops and releases the codec. The codec and the reused
 * BufferInfo are shared by these calls, and none of them locks.
 */
package recording;

import app.sip.ui.ProductCallbackAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * AAC-LC encoder that emits each encoded frame with an ADTS header.
 */
public final class AacEncoder implements AutoCloseable {
    public final MediaCodec codec;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Used by signalEndOfStream for the end-of-stream timestamp, which is sampleCount * 1000000 /
     * 16000 microseconds, so 48000 gives 3000000.
     */
    public long sampleCount;
    /**
     * Set only after the encoder has emitted its end-of-stream buffer; once set, later
     * signalEndOfStream calls do nothing.
     */
    public boolean endOfStream;

    public AacEncoder() {
        try {
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 16000, 2);
            // Profile 2 is AAC-LC in MediaCodecInfo.CodecProfileLevel, and the ADTS header built
            // in drain also declares LC, so the two must change together.
            format.setInteger("aac-profile", 2);
            format.setInteger("bitrate", 32000);
            format.setInteger("max-input-size", 20480);
            MediaCodec createEncoderByType;
            try {
                createEncoderByType = MediaCodec.createEncoderByType("audio/mp4a-latm");
                Intrinsics.checkNotNull(createEncoderByType);
            } catch (Exception e) {
                throw new AacEncoderException("aac encoder unavailable", e);
            }
            this.codec = createEncoderByType;
            try {
                // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE.
                codec.configure(format, null, null, 1);
                codec.start();
            } catch (Exception e) {
                // If configure or start fails, the codec is released before throwing so it is not
                // leaked.
                codec.release();
                throw new AacEncoderException("aac encoder configure failed", e);
            }
        } catch (Throwable e) {
            // Rethrows the AacEncoderException, or any other failure, unchanged; the helper lets a
            // checked exception leave a constructor that declares none.
            throw sneakyThrow(e);
        }
    }

    /** Drains every ready output buffer, handing each ADTS frame to `output`. */
    public final boolean drain(long timeoutUs, Function1 output) {
        MediaCodec.BufferInfo info = this.bufferInfo;
        while (true) {
            // Returns false as soon as dequeue gives a negative code other than
            // INFO_OUTPUT_FORMAT_CHANGED, such as a timeout with no output. Returns true right
            // after releasing the buffer flagged end of stream. Any other buffer loops back for
            // more.
            int i = this.codec.dequeueOutputBuffer(info, timeoutUs);
            if (i < 0) {
                if (i != -2) {
                    return false;
                }
                // INFO_OUTPUT_FORMAT_CHANGED: keep draining
            } else {
                boolean endOfStream = (info.flags & 4) != 0;
                // Flag 2 marks codec-config data, which is released without output because each
                // ADTS header already carries profile, rate and channels; empty buffers are
                // skipped too.
                if ((info.flags & 2) == 0 && info.size > 0) {
                    ByteBuffer outputBuffer = codec.getOutputBuffer(i);
                    if (outputBuffer == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    // Limits the buffer to the payload, so the bulk get below copies exactly
                    // info.size bytes after the 7 header bytes.
                    outputBuffer.position(info.offset).limit(info.offset + info.size);
                    int frameLength = info.size + 7;
                    byte[] adtsHeader = new byte[frameLength];
                    // Index of 16 kHz in the ADTS sampling-frequency table.
                    int[] sampleRates = RecordingFile.SAMPLE_RATES;
                    int sampleRateIndex = 0;
                    while (true) {
                        // Searches the first 13 entries of the shared rate table; if 16000 is
                        // missing it throws rather than write a bad header.
                        if (sampleRateIndex >= 13) {
                            sampleRateIndex = -1;
                            break;
                        }
                        if (16000 == sampleRates[sampleRateIndex]) {
                            break;
                        }
                        sampleRateIndex++;
                    }
                    if (sampleRateIndex < 0) {
                        throw new IllegalArgumentException("Failed requirement.");
                    } else if (frameLength < 8192) {
                        adtsHeader[0] = (byte) -1;
                        adtsHeader[1] = (byte) -15; // 0xF1
                        // LC profile bits 01 in the top two bits give 64, followed by the rate
                        // index; channel configuration 2 puts its low bits into byte 3 as 128.
                        adtsHeader[2] = (byte) ((sampleRateIndex << 2) | 64);
                        // Worked example: a 200-byte payload gives frameLength 207, so bytes 3 to
                        // 5 are 128, 25 (207 >> 3) and 255 ((7 << 5) | 31). The trailing ones and
                        // 0xFC set buffer fullness to all ones and declare one raw block.
                        adtsHeader[3] = (byte) ((frameLength >> 11) | 128);
                        adtsHeader[4] = (byte) ((frameLength >> 3) & 255);
                        adtsHeader[5] = (byte) (((frameLength & 7) << 5) | 31);
                        adtsHeader[6] = (byte) -4; // 0xFC
                        outputBuffer.get(adtsHeader, 7, info.size);
                        // Each frame is a fresh array, so the callback may keep it.
                        output.invoke(adtsHeader);
                    } else {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }
                // Every output buffer goes back to the codec whether or not it produced a frame,
                // so the encoder keeps buffers to fill.
                this.codec.releaseOutputBuffer(i, false);
                if (endOfStream) {
                    return true;
                }
            }
        }
    }

    /** Queues the end of stream and drains until the encoder has emitted it. */
    public final void signalEndOfStream(ProductCallbackAdapter output) throws AacEncoderException {
        try {
            if (!this.endOfStream) {
                int input = -1;
                // Waits up to 50 times 10 ms for an input buffer, and between attempts drains any
                // ready output without waiting.
                for (int attempt = 0; attempt < 50 && (input = this.codec.dequeueInputBuffer(10000L)) < 0; attempt++) {
                    drain(0L, output);
                }
                if (input < 0) {
                    throw new AacEncoderException("aac encoder did not accept end of stream", null);
                }
                // An empty input with flag 4 (BUFFER_FLAG_END_OF_STREAM), timestamped from
                // sampleCount.
                this.codec.queueInputBuffer(input, 0, 0, (this.sampleCount * 1000000) / 16000, 4);
                // Allows up to 50 drain calls of 10 ms each for the end-of-stream buffer to
                // appear. endOfStream is set only on success, so after a failure a later call
                // tries again.
                for (int attempt = 0; attempt < 50; attempt++) {
                    if (drain(10000L, output)) {
                        this.endOfStream = true;
                        return;
                    }
                }
                throw new AacEncoderException("aac encoder did not finish", null);
            }
        } catch (AacEncoderException e) {
            throw e;
        } catch (IllegalStateException e) {
            throw new AacEncoderException("aac encoder failed", e);
        }
    }

    @Override
    public final void close() {
        // stop and release are tried separately, so release still runs when stop throws; both
        // failures are discarded.
        try {
            codec.stop();
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        try {
            codec.release();
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
