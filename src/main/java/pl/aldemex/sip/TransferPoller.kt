package pl.aldemex.sip

import android.os.SystemClock
import app.call.NotificationCategory
import app.call.TransferEndPresentation
import app.call.CallUtils
import kotlinx.coroutines.delay

// Waits until the current transfer state's deadline, then refreshes it or ends the transfer.
internal class TransferPoller(private val activity: MainActivity) {

    suspend fun run() {
        while (true) {
            val state = activity.getCallViewModel().getCallState() ?: return
            val deadline = state.deadline - SystemClock.elapsedRealtime()
            // An already-passed deadline gives a negative wait, so it is clamped to zero and the
            // next step runs at once.
            delay(if (deadline < 0L) 0L else deadline)
            // Read the state again, because it may have been replaced or cleared during the wait.
            val currentState = activity.getCallViewModel().getCallState() ?: return
            // A notice that is still waiting for a result is dropped, so the branches below handle
            // the current state.
            val statusNotice = if (currentState.awaitingNativeResult) {
                val actions = activity.sipActions
                CallUtils.createTransferNotice(
                    currentState.call,
                    actions.state.value,
                    SystemClock.elapsedRealtime(),
                    null
                )?.takeUnless { it.waitingForResult }
            } else {
                null
            }
            if (statusNotice != null) {
                // Mask 26 keeps the notice's message, deadline and waiting flag and takes the
                // current state's returnToPreviousApp.
                activity.getCallViewModel().setCallState(
                    TransferEndPresentation.copy(statusNotice, null, 0L, currentState.returnToPreviousApp, 26)
                )
            } else if (currentState.waitingForResult) {
                // The missing-result message shows for 3 s, and clearing waitingForResult makes
                // the next pass end the transfer.
                // Mask 32 keeps returnToPreviousApp; without bit 16 the copy's waitingForResult is false.
                activity.getCallViewModel().setCallState(
                    TransferEndPresentation.copy(
                        currentState,
                        activity.getString(R.string.transfer_result_missing),
                        SystemClock.elapsedRealtime() + 3000L,
                        false,
                        32,
                    )
                )
            } else {
                val finalState = currentState
                val sipActions = activity.sipActions
                sipActions.setCallNotice(finalState.message, NotificationCategory.TRANSFER_RESULT)
                activity.getCallViewModel().setCallState(null)
                activity.resetAndFinish(finalState.returnToPreviousApp)
                return
            }
        }
    }
}
