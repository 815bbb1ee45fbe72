/*
 * Runs the given callback once the MediaPlayer reports that preparation finished; the player
 * argument is not used.
 */
package app.call;

import android.media.MediaPlayer;
import app.main.SipCallbackTask;

public final class PlaybackReadyListener implements MediaPlayer.OnPreparedListener {
    public final SipCallbackTask readyCallback;

    public PlaybackReadyListener(SipCallbackTask readyCallback) {
        this.readyCallback = readyCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        readyCallback.invoke();
    }
}
