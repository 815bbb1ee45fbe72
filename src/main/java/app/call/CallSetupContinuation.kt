package app.call

import kotlinx.coroutines.flow.first

/**
 * Requests an answer for the call with a null second field, resolved through firstMatching on
 * uiState.
 */
private suspend fun CallManager.setupCall(call: CallUiState) = uiState.first(CallAnswerRequest(call, null))
