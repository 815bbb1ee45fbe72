package app.call

import app.sip.SipAccountManager

/**
 * Entry from the account side that places the call through the given session.
 */
internal suspend fun SipAccountManager.dialNumber(session: CallManager, call: CallUiState, remoteUri: String) {
    session.placeCall(this, call, remoteUri)
}
