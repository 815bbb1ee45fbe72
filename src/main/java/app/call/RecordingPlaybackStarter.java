/*
 * A Runnable that starts playback of one recording for a RecordingPlayer, but only if the
 * generation captured when it was made still equals the player's. On a match it creates a
 * MediaPlayer, stores it and the source on the player, wires prepared, completion and error
 * listeners tagged with that generation, and begins asynchronous preparation. A null source or a
 * setup exception publishes an error state for the recording id instead. A stale task only closes
 * the source it was handed.
 */
package app.call;

import android.media.MediaPlayer;
import app.sip.support.CallHelpers;
import java.util.UUID;
import recording.MediaSourceAdapter;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecordingPlaybackStarter implements Runnable {

    public final int generation;
    public final RecordingPlayer recordingPlayer;
    public final MediaSourceAdapter recording;
    public final UUID recordingId;

    public RecordingPlaybackStarter(int generation, RecordingPlayer recordingPlayer, MediaSourceAdapter recording, UUID recordingId2) {
        this.generation = generation;
        this.recordingPlayer = recordingPlayer;
        this.recording = recording;
        this.recordingId = recordingId2;
    }

    @Override
    public final void run() {
        RecordingPlaybackState recordingPlaybackState;
        RecordingPlayer recordingPlayer = this.recordingPlayer;
        int generation = this.generation;
        int current = recordingPlayer.generation;
        MutableStateFlow mutableState = recordingPlayer.playbackState;
        MediaSourceAdapter recording = this.recording;
        // Only start if no newer playback request has been made meanwhile.
        if (generation == current) {
            UUID id = this.recordingId;
            // A missing source publishes an error state for this recording id with the
            // could-not-play text instead of starting a player.
            if (recording == null) {
                recordingPlaybackState = new RecordingPlaybackState(id, 0, CallHelpers.getText("pr_could_not_play_the_recording"), 30);
                mutableState.getClass();
                mutableState.setValue(recordingPlaybackState);
                return;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            // Player and source are stored before setup so that a failure below, or a later
            // release, can reset the player and close the source.
            recordingPlayer.player = mediaPlayer;
            recordingPlayer.currentRecording = recording;
            try {
                mediaPlayer.setAudioAttributes(recordingPlayer.audioAttributes);
                mediaPlayer.setDataSource(recording);
                // Each listener receives the generation captured when this task was made, tying it
                // to this request.
                mediaPlayer.setOnPreparedListener(new PlaybackStartListener(generation, recordingPlayer, id));
                mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(generation, recordingPlayer));
                mediaPlayer.setOnErrorListener(new PlaybackErrorListener2(generation, recordingPlayer, id));
                // prepareAsync returns at once; the listeners above report how preparation ends.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // release raises the generation, closes the source stored above and clears the
                // player before the error state is published.
                recordingPlayer.release();
                recordingPlaybackState = new RecordingPlaybackState(id, 0, CallHelpers.getText("pr_could_not_play_the_recording"), 30);
                mutableState.getClass();
                mutableState.setValue(recordingPlaybackState);
            }
        } else if (recording != null) {
            try {
                recording.close();
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }
}
