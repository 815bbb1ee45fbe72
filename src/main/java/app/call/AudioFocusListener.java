package app.call;

import android.media.AudioManager;

/**
 * Pauses playback when audio focus is lost.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   public final RecordingPlayer state;

   public AudioFocusListener(RecordingPlayer state) {
      this.state = state;
   }

   public final void onAudioFocusChange(int focusChange) {
      // Pause on transient (-2) or permanent (-1) loss of audio focus.
      if (focusChange == -2 || focusChange == -1) {
         this.state.pause();
      }

   }
}
