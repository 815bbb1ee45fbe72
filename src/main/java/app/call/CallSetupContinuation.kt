package app.call

import kotlinx.coroutines.flow.first

/**
 * Waits on uiState for the first state whose call is no longer [call] (the AccountChangeCheck
 * predicate, built with a null continuation, as WaitForAnswerBlock uses it).
 */
@Suppress("UNCHECKED_CAST")
private suspend fun CallManager.setupCall(call: CallUiState) =
    uiState.first(AccountChangeCheck(call, null) as suspend (ProductSipUiState) -> Boolean)
