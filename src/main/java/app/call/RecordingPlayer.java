/*
 * Plays one recording at a time on a main-looper handler and publishes its RecordingPlaybackState
 * through a MutableStateFlow, exposed read-only as stateView. release bumps the generation
 * counter, and a RecordingPlaybackStarter compares its saved number against it, so a request
 * overtaken by release does not start. progressTicker re-posts itself while playing to publish
 * positions, and release removes it. Audio focus is held through one AudioFocusRequest, given up
 * by pause and release.
 */
package app.call;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import app.coroutine.SwitchLambda;
import java.util.UUID;
import recording.MediaSourceAdapter;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RecordingPlayer {

    /**
     * getSystemService may return null, which is why every focus call checks it first.
     */
    public final AudioManager audioManager;
    public final Handler handler;
    public final SwitchLambda focusListener;
    public final AudioAttributes audioAttributes;
    public final MediaHandlerTask progressTicker;
    /**
     * The source in use by the current player; release closes it and clears the reference.
     */
    public MediaSourceAdapter currentRecording;
    /**
     * Cleared by release; pause reads the player position only while it is set.
     */
    public boolean prepared;
    public int generation;
    public MediaPlayer player;
    public final SwitchLambda stateListener;
    public final MutableStateFlow playbackState;
    public final StateFlow stateView;
    public final AudioFocusRequest focusRequest;

    /**
     * The handler is bound to the main looper, so posted starters, ticks and focus callbacks all
     * run there.
     */
    public RecordingPlayer(Context context, SwitchLambda stateListener, SwitchLambda focusListener) {
        this.stateListener = stateListener;
        this.focusListener = focusListener;
        this.audioManager = (AudioManager) context.getSystemService(AudioManager.class);
        this.handler = new Handler(Looper.getMainLooper());
        // The state starts idle with no recording id.
        MutableStateFlow state = StateFlowKt.MutableStateFlow(new RecordingPlaybackState((UUID) null, 0, (String) null, 63));
        this.playbackState = state;
        this.stateView = FlowKt.asStateFlow(state);
        this.audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(1).build();
        this.focusRequest = new AudioFocusRequest.Builder(2).setAudioAttributes(this.audioAttributes).setOnAudioFocusChangeListener(new AudioFocusListener(this), this.handler).build();
        this.progressTicker = new MediaHandlerTask(0, this);
    }

    public final void pause() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            // The player is paused and its position read only once it is prepared. Otherwise the
            // last published position is kept.
            if (this.prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            MutableStateFlow mutableState = this.playbackState;
            // Retries the compare-and-set until it wins, so an update made between the read and
            // the write is not lost.
            while (true) {
                Object value = mutableState.getValue();
                RecordingPlaybackState current = (RecordingPlaybackState) value;
                long position = current.positionMs;
                if (this.prepared) {
                    position = mediaPlayer.getCurrentPosition();
                }
                if (mutableState.compareAndSet(value, RecordingPlaybackState.copy$default(current, false, position, 51))) {
                    break;
                }
            }
            // Focus is given up whenever a player exists, even if it was not yet prepared.
            AudioManager audioManager2 = this.audioManager;
            if (audioManager2 != null) {
                audioManager2.abandonAudioFocusRequest(this.focusRequest);
            }
        }
    }

    /**
     * Queues a DelayedAction2 of kind 0 on the main handler, where it runs after work already
     * queued there.
     */
    public final void postPendingAction() {
        DelayedAction2 action = new DelayedAction2(0, this);
        this.handler.post(action);
    }

    public final void release() {
        // Raising generation first makes any queued RecordingPlaybackStarter see a mismatch and
        // close its own source instead of starting.
        this.generation++;
        this.handler.removeCallbacks(this.progressTicker);
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            // Each teardown step has its own try, so a failing reset does not stop release or the
            // close of the source; errors are dropped.
            try {
                mediaPlayer.reset();
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
            try {
                mediaPlayer.release();
            } catch (Throwable e2) {
                ResultKt.createFailure(e2);
            }
        }
        try {
            MediaSourceAdapter recording = this.currentRecording;
            if (recording != null) {
                recording.close();
            }
        } catch (Throwable e3) {
            ResultKt.createFailure(e3);
        }
        // Cleared after teardown, so the next starter begins with no player and no source.
        this.player = null;
        this.currentRecording = null;
        this.prepared = false;
        AudioManager audioManager2 = this.audioManager;
        if (audioManager2 != null) {
            audioManager2.abandonAudioFocusRequest(this.focusRequest);
        }
        MutableStateFlow mutableState = this.playbackState;
        // The idle state replaces the current one only when a recording id was set, so releasing
        // an idle player leaves the state alone.
        if (((RecordingPlaybackState) mutableState.getValue()).recordingId != null) {
            RecordingPlaybackState idleState = new RecordingPlaybackState((UUID) null, 0, (String) null, 63);
            mutableState.getClass();
            mutableState.setValue(idleState);
        }
    }
}
