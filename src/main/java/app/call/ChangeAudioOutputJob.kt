package app.call

import kotlinx.coroutines.flow.update
import app.sip.support.CallHelpers

public class ChangeAudioOutputJob(
    private val callId: Long,
    private val manager: CallManager,
    private val audioOutput: String,
) {

    public suspend fun run() {
        val mutex = manager.mutex
        mutex.lock()
        try {
            val callRecord = manager.state.value.call ?: return
            // Only the same call, still active and not ending, may change its output.
            if (callRecord.callId != callId || callRecord.phase != CallState.ACTIVE || callRecord.localEndRequested) {
                return
            }
            val service = manager.activeAccount ?: return
            // The call's route is the one the route factory published (callCondition), usable only
            // while this runtime may still switch the call's route.
            val route = if (manager.canSwitchRoute(service, callRecord, false)) manager.callCondition?.call else null
            // A missing route counts as a failed routing.
            val routedToDevice = route != null && route.routeToDevice(audioOutput)
            // State is updated only if the call is still current, so a stale result is dropped.
            if (manager.canSwitchRoute(service, callRecord, false)) {
                manager.uiState.update {
                    it.copy(
                        lastCallMessage = if (routedToDevice) null else CallHelpers.getText("pr_could_not_change_the_audio_output"),
                        lastCallMessageKind = NotificationCategory.GENERAL,
                    )
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}
