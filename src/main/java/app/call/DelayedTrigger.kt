package app.call

import app.sip.SipAccountManager

internal class DelayedTrigger(private val manager: SipAccountManager) {
    suspend fun run(delayMillis: Long) {
        // The value returned by requestExpiry is discarded.
        manager.requestExpiry(delayMillis)
    }
}
