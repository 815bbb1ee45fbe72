package pl.aldemex.sip

import android.os.SystemClock
import call.CallReason
import app.call.CallUtils
import kotlinx.coroutines.delay

// Waits until the current transfer state's deadline, then refreshes it or ends the transfer.
internal class TransferPoller(private val activity: MainActivity) {

    suspend fun run() {
        while (true) {
            val state = activity.callViewModel.callState ?: return
            val deadline = state.deadline - SystemClock.elapsedRealtime()
            // An already-passed deadline gives a negative wait, so it is clamped to zero and the
            // next step runs at once.
            delay(if (deadline < 0L) 0L else deadline)
            // Read the state again, because it may have been replaced or cleared during the wait.
            val currentState = activity.callViewModel.callState ?: return
            // A notice that is still waiting for a result is dropped, so the branches below handle
            // the current state.
            val statusNotice = if (currentState.awaitingNativeResult) {
                val actions = activity.sipActions
                CallUtils.createTransferNotice(
                    call = currentState.call,
                    uiState = actions.state.value,
                    now = SystemClock.elapsedRealtime(),
                    startedAt = null
                )?.takeUnless { it.waitingForResult }
            } else {
                null
            }
            if (statusNotice != null) {
                activity.callViewModel.callState = statusNotice.copy(
                    returnToPreviousApp = currentState.returnToPreviousApp
                )
            } else if (currentState.waitingForResult) {
                // The missing-result message shows for 3 s, and clearing waitingForResult makes
                // the next pass end the transfer.
                activity.callViewModel.callState = currentState.copy(
                    message = activity.getString(R.string.transfer_result_missing),
                    deadline = SystemClock.elapsedRealtime() + 3000L,
                    waitingForResult = false
                )
            } else {
                val finalState = currentState
                val sipActions = activity.sipActions
                sipActions.setCallStage(finalState.message, CallReason.TRANSFER_RESULT)
                activity.callViewModel.callState = null
                activity.resetAndFinish(finalState.returnToPreviousApp)
                return
            }
        }
    }
}
