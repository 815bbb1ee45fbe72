package app.call

import app.sip.support.CallHelpers
import kotlinx.coroutines.flow.update

class RestoreCallHoldAction(
    private val onHold: Long,
    private val viewModel: CallManager,
    private val call: Boolean
) {
    suspend fun invoke() {
        // Does nothing unless the current call is still this one, active and not an accepted
        // waiting call.
        val call = viewModel.uiState.value.call
            ?.takeIf { it.callId == onHold && it.phase == CallState.ACTIVE && !it.waitingAccepted }
            ?: return
        val repository = viewModel.registry ?: return
        val resolution = viewModel.resolveRoute(
            manager = repository,
            call = call,
            preserveReason = false
        ) ?: return
        val routeHeld = resolution.callController.setHeld(this.call)
        if (!routeHeld) {
            viewModel.uiState.update {
                // The error is shown only if the call in state still has the same destination.
                if (it.call?.destination != call.destination) {
                    it
                } else {
                    it.copy(
                        callMessage = CallHelpers.getText("pr_could_not_change_the_call_hold"),
                        callMessageType = CallMessageType.GENERAL
                    )
                }
            }
        }
    }
}
