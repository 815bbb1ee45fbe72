/*
 * Suspend wrapper around the account readiness check, so the poll loop can bound it with a
 * timeout.
 */
package app.call

import app.sip.SipAccountManager

internal suspend fun callAction(sipAccount: SipAccountManager) =
    sipAccount.isReady()
