package app.sip.ui;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;

import app.actions.SwitchTask;
import kotlin.jvm.functions.Function0;

/**
 * Small suppliers with no arguments, chosen by kind. Kind 6 is the service's transfer ringback:
 * each call starts the ringback tone on the voice-call stream and returns the action that stops
 * and releases it (SwitchTask kind 14); a tone that does not start throws, so CallStateUpdater
 * logs FAILED and keeps no stop action. Kind 7 is the monotonic clock of the audio-input recovery
 * loop (CallManager.placeCall).
 */
public final class BufferPool implements Function0 {

    /** Volume of the ringback tone, 0 to 100. */
    private static final int RINGBACK_VOLUME = 80;

    public final int kind;

    public BufferPool(int kind) {
        this.kind = kind;
    }

    /** The same as invoke; CallStateUpdater starts the ringback through it. */
    public final Object acquire() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 6:
                ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, RINGBACK_VOLUME);
                boolean started;
                try {
                    // Without a duration the tone repeats until the stop action runs.
                    started = generator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
                } catch (RuntimeException toneError) {
                    generator.release();
                    throw toneError;
                }
                if (!started) {
                    generator.release();
                    throw new IllegalStateException("ringback tone not started");
                }
                return new SwitchTask(14, generator);
            case 7:
                return Long.valueOf(SystemClock.elapsedRealtime());
            default:
                throw new IllegalArgumentException("BufferPool kind " + this.kind);
        }
    }
}
