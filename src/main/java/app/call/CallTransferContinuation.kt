package app.call

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import pl.aldemex.sip.bridge.NativeSipBridge
import app.sip.support.CallHelpers

/**
 * Runs under callMutex so the checks and the bridge request see one consistent call state.
 */
private suspend fun CallManager.transferCall(callId: Long, number: String) = callMutex.withLock {
    val state = _uiState.value
    val call = state.call?.takeIf { current ->
        current.callId == callId &&
            current.phase == CallPhase.ACTIVE &&
            !current.systemHeld &&
            !current.systemHoldPending
    } ?: return@withLock
    // Skip if transfers are off, calls are not allowed, or an active blind or recoverable attended
    // transfer already covers this call.
    if (
        !state.transferEnabled ||
        !state.callsAllowed ||
        state.blindTransfer?.matches(call) == true &&
        state.blindTransfer.active ||
        state.attendedTransfer?.matches(call) == true &&
        state.attendedTransfer.recoverable
    ) {
        return@withLock
    }
    val account = activeAccount ?: return@withLock
    val generation = account.statusView.value.generation
    // A mismatch means the account's generation moved on after this call was recorded.
    if (generation != call.generation) {
        return@withLock
    }
    val callGeneration = call.generation
    // The bridge returns 0 when the transfer request was accepted.
    val transferAccepted = NativeSipBridge.startBlindTransfer(
        generation = callGeneration,
        callId = callId,
        target = number,
    ) == 0
    if (transferAccepted) {
        return@withLock
    }
    // Report the failure only if the same call is still current, otherwise leave state unchanged.
    _uiState.update { current ->
        current.takeIf {
            it.call?.generation == callGeneration &&
                it.call.callId == callId
        }?.copy(
            accountMessage = CallHelpers.localizedString("pr_could_not_transfer_the_call"),
            accountMessageKind = CallReason.TRANSFER_RESULT,
        ) ?: current
    }
}
