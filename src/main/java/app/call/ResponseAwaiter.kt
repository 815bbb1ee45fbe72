/*
 * Suspends until the account manager's status flow emits a state that passes the check built from
 * timeoutMillis, and returns that state.
 */
package app.call

import app.sip.SipAccountManager
import app.sip.SipRuntimeState
import kotlinx.coroutines.flow.first

internal class ResponseAwaiter(private val manager: SipAccountManager, private val timeoutMillis: Long) {
    suspend fun await(): Any? {
        val statusView = manager.statusView
        val check = RegistrationDownCheck(timeoutMillis, null)
        return statusView.first(check as suspend (SipRuntimeState) -> Boolean)
    }
}
