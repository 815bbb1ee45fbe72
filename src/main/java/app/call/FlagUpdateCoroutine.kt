/*
 * Passes a call flag change unchanged to prepareCall on the manager.
 */
package app.call

import app.sip.SipAccountManager

internal suspend fun CallManager.flagUpdate(
    sipAccount: SipAccountManager,
    call: CallUiState,
    enabled: Boolean,
) = prepareCall(sipAccount, call, enabled)
