/*
 * Starts a blind transfer of the active call through the native bridge; it is launched on the
 * manager's scope and runs all its checks under callMutex. The call must match callId, be ACTIVE
 * and be neither held nor pending a system hold. Transfers must be enabled and calls allowed, and
 * no blind transfer or recoverable attended transfer may be running for the call. The account's
 * generation must also equal the call's. Only a rejected request changes state, by posting a
 * failure message.
 */
package app.call

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import pl.aldemex.sip.bridge.NativeSipBridge
import app.sip.support.CallHelpers

internal suspend fun CallManager.transferCall(callId: Long, number: String) = callMutex.withLock {
    val state = uiState.value
    val call = state.call?.takeIf { current ->
        current.callId == callId &&
            current.phase == CallState.ACTIVE &&
            !current.systemHeld &&
            !current.systemHoldPending
    } ?: return@withLock
    // && binds tighter than ||, so each transfer clause pairs its matches() test with its own
    // state test.
    if (
        !state.transferEnabled ||
        !state.callsAllowed ||
        state.blindTransfer?.matches(call) == true &&
        state.blindTransfer.isActive() ||
        state.attendedTransfer?.matches(call) == true &&
        state.attendedTransfer.isRecoverable()
    ) {
        return@withLock
    }
    val account = activeAccount ?: return@withLock
    val generation = account.statusView.value.generation
    if (generation != call.generation) {
        return@withLock
    }
    val callGeneration = call.generation
    // The bridge returns 0 when the transfer request was accepted.
    val transferAccepted = NativeSipBridge.startBlindTransfer(callGeneration, callId, number) == 0
    if (transferAccepted) {
        return@withLock
    }
    uiState.update { current ->
        val shown = current.call
        // If the call ended or was replaced meanwhile, the state is left as it is.
        if (shown == null || shown.generation != callGeneration || shown.callId != callId) {
            current
        } else {
            // mask2 clears only lastCallMessage (64) and lastCallMessageKind (128).
            ProductSipUiState.copy(
                current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false, null, null,
                null, null, null, null, null, null, null, null, false, null, null, null, null, null, false, false,
                false, false, null, null, false, CallHelpers.getText("pr_could_not_transfer_the_call"),
                NotificationCategory.TRANSFER_RESULT, null, null, null, null, null, null, null, -1, -193,
            )
        }
    }
}

/**
 * Call screen Transfer control: blind transfer of the current call [callId] to [number]. The
 * checks run in transferCall, under callMutex.
 */
fun CallManager.startBlindTransfer(callId: Long, number: String) {
    scope.launch { transferCall(callId, number) }
}
