/*
 * Handles a MediaPlayer error for the current generation by releasing the player and publishing a
 * state that carries the session id and the localized text for "pr_could_not_play_the_recording".
 */
package app.call;

import android.media.MediaPlayer;

import java.util.UUID;

import app.sip.support.CallHelpers;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackErrorListener2 implements MediaPlayer.OnErrorListener {
   public final int token;
   public final RecordingPlayer state;
   public final UUID sessionId;

   public PlaybackErrorListener2(int token, RecordingPlayer state, UUID sessionId) {
      this.token = token;
      this.state = state;
      this.sessionId = sessionId;
   }

   public final boolean onError(MediaPlayer player, int what, int extra) {
      RecordingPlayer state = this.state;
      int generation = state.generation;
      if (this.token == generation) {
         state.release();
         MutableStateFlow playbackState = state.playbackState;
         Object defaultState = RecordingPlaybackState.DEFAULT;
         String message = CallHelpers.getText("pr_could_not_play_the_recording");
         UUID sessionId = this.sessionId;
         RecordingPlaybackState failed = new RecordingPlaybackState(sessionId, 0L, message, 30);
         // setValue replaces the whole state, discarding whatever the earlier state held.
         playbackState.setValue(failed);
      }

      // Returning true marks the error as handled, so MediaPlayer does not go on to call the
      // completion listener. It returns true for stale tokens as well.
      return true;
   }
}
