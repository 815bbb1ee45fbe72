/*
 * Handles the end of a recording's playback. When the listener still belongs to the current
 * generation, it clears the playing flag in the published state, gives up audio focus and rewinds
 * to the start.
 */
package app.call;

import android.media.AudioManager;
import android.media.MediaPlayer;

import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
   public final int token;
   public final RecordingPlayer state;

   public PlaybackCompletionListener(int token, RecordingPlayer state) {
      this.token = token;
      this.state = state;
   }

   public final void onCompletion(MediaPlayer player) {
      RecordingPlayer state = this.state;
      int generation = state.generation;
      // A token that differs from the current generation means the generation has changed since
      // this listener was created, so the callback does nothing.
      if (this.token != generation) {
         return;
      }

      MutableStateFlow playbackState = state.playbackState;

      Object value;
      // Retries until the copy is written with no concurrent update in between, so no other change
      // to the state is lost.
      while (!playbackState.compareAndSet(value = playbackState.getValue(), RecordingPlaybackState.copy$default((RecordingPlaybackState)value, false, 0L, 51))) {
      }

      AudioManager audioManager = state.audioManager;
      if (audioManager != null) {
         audioManager.abandonAudioFocusRequest(state.focusRequest);
      }

      // Rewinding is best effort; a failure is ignored.
      try {
         player.seekTo(0);
      } catch (Throwable failure) {
         ResultKt.createFailure(failure);
      }
   }
}
