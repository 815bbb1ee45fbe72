package tasks;

import recording.Finished;
import recording.Recording;
import recording.RecordingEngine;
import recording.RecordingSession;
import recording.SleepFunction;
import recording.StopReason;
import recording.Stopping;

import pl.aldemex.sip.bridge.NativeSipBridge;

/**
 * The recorder thread's body (kind 2, the one the app starts from ObjectHolder.startRecording):
 * pumps the session until it ends, publishing the growing duration, then Stopping, then finishes
 * the file and publishes Finished. The engine's session and thread are cleared before Finished is
 * published, so a new recording can start as soon as observers see it.
 */
public final class RecorderTask implements Runnable {
    /** Pause between pumps (RecordingLimits.pacingMs). */
    private static final long PACING_MS = 30L;

    public final int kind;
    public final RecordingEngine engine;
    public final RecordingSession session;
    public final Recording started;

    public RecorderTask(RecordingEngine engine, RecordingSession session, Recording started, int kind) {
        this.kind = kind;
        this.engine = engine;
        this.session = session;
        this.started = started;
    }

    @Override
    public final void run() {
        RecordingEngine engine = this.engine;
        RecordingSession session = this.session;
        Recording shown = this.started;
        Finished finished;
        try {
            while (session.pump()) {
                // Duration moves in whole seconds on screen, so the state changes at most once a
                // second, or when the native side first confirms audio.
                long durationMs = session.framesWritten * 20L;
                boolean confirmed = session.audioStarted;
                if (confirmed != shown.confirmed || durationMs / 1000L != shown.durationMs / 1000L) {
                    shown = new Recording(shown.recordingId, shown.generation, shown.callId, confirmed, durationMs);
                    engine.state.setValue(shown);
                }
                SleepFunction.SLEEP.invoke(PACING_MS);
            }
            StopReason reason = session.endReason != null ? session.endReason : StopReason.UNKNOWN;
            engine.state.setValue(new Stopping(shown.recordingId, reason));
            finished = session.finish();
        } catch (Throwable e) {
            // An interrupt or any unexpected failure still closes the file; what was written stays
            // recoverable (RecordingStore.recover).
            session.writer.close();
            session.encoder.close();
            NativeSipBridge.recordingStop(session.handle);
            finished = new Finished(shown.recordingId, StopReason.NATIVE_ERROR, session.framesWritten * 20L, false, null);
        }
        synchronized (engine) {
            if (engine.session == session) {
                engine.session = null;
                engine.thread = null;
            }
        }
        engine.state.setValue(finished);
    }
}
