package recording;

import android.os.SystemClock;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import pl.aldemex.sip.bridge.NativeSipBridge;

/**
 * Records one call at a time into store. start opens the native recorder, the AAC encoder and the
 * encrypted file; the session then runs on thread (see ObjectHolder.startRecording and RecorderTask)
 * until it ends. state publishes RecorderIdle, then Recording, Stopping and Finished for each
 * recording, or Failed when one could not start. session and thread are guarded by this.
 */
public final class RecordingEngine {
    /** Below this much free space a recording is not started (RecordingLimits.minFreeToStartBytes). */
    private static final long MIN_FREE_TO_START_BYTES = 67108864L;

    public final RecordingStore store;
    public final MutableStateFlow<RecorderState> state;
    public RecordingSession session;
    public Thread thread;

    public RecordingEngine(RecordingStore store) {
        Intrinsics.checkNotNullParameter(store, "store");
        this.store = store;
        this.state = StateFlowKt.MutableStateFlow(RecorderIdle.INSTANCE);
    }

    /**
     * Starts recording the call that generation and callId name, with metadata as its header. The
     * native recorder is addressed by the same pair the call key holds. Returns the Recording state
     * on success, with session set; otherwise Failed, with everything opened so far released. The
     * caller holds this engine's lock and has checked that no session is running.
     */
    public final RecorderState start(long generation, long callId, RecordingMetadata metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        if (this.session != null) {
            return new Failed(RecordingFailure.ALREADY_RECORDING);
        }
        if (freeBytes() < MIN_FREE_TO_START_BYTES) {
            return new Failed(RecordingFailure.LOW_STORAGE);
        }
        NativeSipBridge bridge = NativeSipBridge.INSTANCE;
        long handle = bridge.recordingStart(generation, callId);
        // -4 is what the wrapper returns when the library is missing or the call threw; -3 means
        // the native side is already recording this call.
        if (handle == -4L) {
            return new Failed(RecordingFailure.NATIVE_UNAVAILABLE);
        }
        if (handle == -3L) {
            return new Failed(RecordingFailure.NATIVE_BUSY);
        }
        if (handle <= 0L) {
            return new Failed(RecordingFailure.NATIVE_ERROR);
        }
        AacEncoder encoder;
        try {
            encoder = new AacEncoder();
        } catch (Throwable e) {
            NativeSipBridge.recordingStop(handle);
            return new Failed(RecordingFailure.ENCODER_UNAVAILABLE);
        }
        RecordingWriter writer;
        try {
            writer = this.store.create(metadata, encoder);
        } catch (RecordingCryptoException e) {
            encoder.close();
            NativeSipBridge.recordingStop(handle);
            return new Failed(RecordingFailure.KEY_UNAVAILABLE);
        } catch (IOException | RuntimeException e) {
            encoder.close();
            NativeSipBridge.recordingStop(handle);
            return new Failed(RecordingFailure.STORAGE_ERROR);
        }
        this.session = new RecordingSession(bridge, handle, writer, encoder, (Function0<Long>) this::freeBytes,
                (Function0<Long>) SystemClock::elapsedRealtime, new RecordingLimits());
        return new Recording(writer.recordingId, generation, callId, false, 0L);
    }

    /** Usable bytes in the recordings directory; a directory not made yet counts its parent's. */
    private long freeBytes() {
        java.io.File dir = this.store.directory;
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir != null ? dir.getUsableSpace() : 0L;
    }
}
