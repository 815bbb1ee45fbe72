package app.call

import app.sip.SipAccountManager

/**
 * Entry from the account side: runs the audio-input recovery (placeCall) of the session for the call,
 * logged under [reason].
 */
internal suspend fun SipAccountManager.dialNumber(session: CallManager, call: CallUiState, reason: String) {
    CallManager.placeCall(session, this, call, reason)
}
