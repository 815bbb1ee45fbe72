package app.call

import app.sip.SipAccountManager

internal class DelayedAction(private val manager: SipAccountManager) {
    suspend fun run(delayMillis: Long) {
        // The delay is passed on unchanged to requestTimeout.
        manager.requestTimeout(delayMillis)
    }
}
