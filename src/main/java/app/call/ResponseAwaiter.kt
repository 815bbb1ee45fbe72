package app.call

import app.sip.SipAccountManager

internal class ResponseAwaiter(private val manager: SipAccountManager, private val timeoutMillis: Long) {
    suspend fun await(): Any? {
        val statusView = manager.statusView
        // The check takes timeoutMillis, and the wait's result is returned unchanged.
        val check = RegistrationDownCheck(timeoutMillis)
        return A2.i_2.i(statusView, check)
    }
}
