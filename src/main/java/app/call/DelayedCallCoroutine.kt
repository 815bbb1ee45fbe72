/*
 * Hangs up through the account manager, passing the delay in milliseconds.
 */
package app.call

import app.sip.SipAccountManager

internal suspend fun DelayedCallCoroutine(
    manager: SipAccountManager,
    delayMillis: Long
) {
    manager.hangup(delayMillis)
}
