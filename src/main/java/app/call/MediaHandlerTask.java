package app.call;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.media.MediaPlayer;
import android.view.MotionEvent;

/**
 * One Runnable serves two jobs, chosen by kind: 0 ticks recording progress, 1 repeats the
 * ringtone; any other value does nothing.
 */
public final class MediaHandlerTask implements Runnable {

    // Selects which of the task bodies in run() is executed.
    public final int kind;
    public final Object target;

    public MediaHandlerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        IncomingRingtonePlayer incomingRingtonePlayer;
        boolean ringing;
        switch (this.kind) {
            case 0:
                RecordingPlayer recordingPlayer = (RecordingPlayer) this.target;
                MediaPlayer mediaPlayer = recordingPlayer.player;
                // Ticks only while a player exists, is prepared and is playing.
                // Otherwise the task stops re-posting itself, which ends the loop.
                if (mediaPlayer != null && recordingPlayer.prepared && mediaPlayer.isPlaying()) {
                    MutableStateFlow mutableState = recordingPlayer.playbackState;
                    // Loops until the update for the value just read is accepted. Only then is the
                    // next tick posted, 250 ms later.
                    while (true) {
                        Object value = mutableState.getValue();
                        if (mutableState.compareAndSet(value, RecordingPlaybackState.copy$default((RecordingPlaybackState) value, false, mediaPlayer.getCurrentPosition(), 55))) {
                            recordingPlayer.handler.postDelayed(this, 250);
                            break;
                        }
                    }
                }
                return;
            case 1:
                IncomingCallNotifier incomingCallNotifier = (IncomingCallNotifier) this.target;
                // Locks are taken notifier first, then ringtone player.
                synchronized (incomingCallNotifier) {
                    incomingCallNotifier.ringtonePlayer.startRinging();
                    incomingRingtonePlayer = incomingCallNotifier.ringtonePlayer;
                    synchronized (incomingRingtonePlayer) {
                        // The task repeats every 500 ms while the player still holds settings or a
                        // player object. Once both are null it stops.
                        if (incomingRingtonePlayer.currentCall != null || incomingRingtonePlayer.player != null) {
                            ringing = true;
                        } else {
                            ringing = false;
                        }
                    }
                    if (ringing) {
                        incomingCallNotifier.handler.postDelayed(this, 500);
                    }
                }
                return;
        }
    }
}
