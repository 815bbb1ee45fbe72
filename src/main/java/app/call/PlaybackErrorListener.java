/*
 * Forwards every MediaPlayer error to the callback, ignoring the error codes, and returns true so
 * the player treats the error as handled.
 */
package app.call;

import android.media.MediaPlayer;
import app.main.SipCallbackTask;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final SipCallbackTask callback;

    public PlaybackErrorListener(SipCallbackTask callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        callback.invoke();
        return true;
    }
}
