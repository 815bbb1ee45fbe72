package app.call

import app.sip.SipAccountManager

internal class DelayedTrigger(private val manager: SipAccountManager) {
    suspend fun run(delayMillis: Long) {
        // The value returned by endCall (the reject request) is discarded.
        manager.endCall(delayMillis)
    }
}
