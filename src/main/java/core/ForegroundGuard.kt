package core

import app.call.SipNotifier

/**
 * Serialises the service's foreground notification: every refresh re-posts it through [notifier]
 * under this object's lock, with the microphone/phone-call foreground types while [active].
 * MicrophoneReleaseTask clears [active] when the call's microphone is released. Exceptions from
 * startForeground (SecurityException, IllegalStateException, IllegalArgumentException) reach the
 * caller, which logs them.
 */
class ForegroundGuard(@JvmField val notifier: SipNotifier) {
    @JvmField
    var active: Boolean = false

    fun refresh() {
        synchronized(this) {
            notifier.updateNotification(active)
        }
    }
}
