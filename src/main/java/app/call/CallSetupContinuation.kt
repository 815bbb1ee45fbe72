package app.call

import app.flow.impl.ServiceRunner

/**
 * Requests an answer for the call with a null second field, resolved through firstMatching on
 * uiState.
 */
private suspend fun CallSession3.setupCall(call: CallRecord) = ServiceRunner.firstMatching(uiState, CallAnswerRequest(call, null))
