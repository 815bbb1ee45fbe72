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
        val repository = viewModel.activeAccount ?: return
        // The call's route (callCondition) while this runtime may still switch the call's route;
        // it holds the native call and tells Android's call framework (onCallStateChanged).
        val route = (if (viewModel.canSwitchRoute(repository, call, false)) viewModel.callCondition?.call else null)
            ?: return
        val routeHeld = route.onCallStateChanged(this.call)
        if (!routeHeld) {
            viewModel.uiState.update {
                // The error is shown only if the call in state is still this call.
                val shown = it.call
                if (shown == null || shown.accountId != call.accountId || shown.callId != call.callId) {
                    it
                } else {
                    it.copy(
                        lastCallMessage = CallHelpers.getText("pr_could_not_change_the_call_hold"),
                        lastCallMessageKind = NotificationCategory.GENERAL
                    )
                }
            }
        }
    }
}
