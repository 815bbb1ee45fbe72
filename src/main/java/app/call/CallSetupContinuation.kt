package app.call

import kotlinx.coroutines.flow.first

/**
 * Requests an answer for the call with a null second field, resolved through firstMatching on
 * uiState.
 */
private suspend fun CallSession3.setupCall(call: CallRecord) = uiState.first(CallAnswerRequest(call, null))
