/*
 * Invokes the callback whenever the audio routing of the object it is registered on changes,
 * without reading the new routing.
 */
package app.call;

import android.media.AudioRouting;
import app.main.SipCallbackTask;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final SipCallbackTask callback;

    public RoutingChangeListener(SipCallbackTask callback) {
        this.callback = callback;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        this.callback.invoke();
    }
}
