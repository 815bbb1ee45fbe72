package app.call

import app.sip.SipAccountManager

internal class DelayedAction(private val manager: SipAccountManager) {
    suspend fun run(delayMillis: Long) {
        // The value (the call id the request names) is passed on unchanged to hangup.
        manager.hangup(delayMillis)
    }
}
