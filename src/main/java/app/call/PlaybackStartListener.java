/*
 * Starts a prepared recording when its generation is still current. It marks the player prepared
 * and publishes the session id with the duration. Only if audio focus is granted does it start
 * playback, set the playing flag and post the progress ticker.
 */
package app.call;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.UUID;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackStartListener implements MediaPlayer.OnPreparedListener {
   public final int token;
   public final RecordingPlayer state;
   public final UUID sessionId;

   public PlaybackStartListener(int token, RecordingPlayer state, UUID sessionId) {
      this.token = token;
      this.state = state;
      this.sessionId = sessionId;
   }

   public final void onPrepared(MediaPlayer player) {
      RecordingPlayer state = this.state;
      int generation = state.generation;
      MutableStateFlow playbackState = state.playbackState;
      if (this.token == generation) {
         state.prepared = true;
         long duration = player.getDuration();
         // getDuration returns -1 when no duration is available, and that becomes 0.
         long clampedDuration = duration < 0L ? 0L : duration;
         RecordingPlaybackState prepared = new RecordingPlaybackState(this.sessionId, clampedDuration, null, 46);
         playbackState.setValue(prepared);
         AudioManager audioManager = state.audioManager;
         // A result of 1 means focus was granted. Otherwise, or when there is no AudioManager, the
         // player stays prepared but never starts.
         if (audioManager != null && audioManager.requestAudioFocus(state.focusRequest) == 1) {
            player.start();

            Object value;
            while (!playbackState.compareAndSet(value = playbackState.getValue(), RecordingPlaybackState.copy$default((RecordingPlaybackState)value, true, 0L, 59))) {
            }

            state.handler.post(state.progressTicker);
         }
      }
   }
}
