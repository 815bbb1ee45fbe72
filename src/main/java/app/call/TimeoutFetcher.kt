/*
 * Calls endCall with the stored value and returns only its result field.
 */
package app.call

import app.sip.SipAccountManager

internal class TimeoutFetcher(private val timeoutMillis: Long) {
    suspend fun fetch(manager: SipAccountManager): Int {
        return manager.endCall(timeoutMillis).result
    }
}
