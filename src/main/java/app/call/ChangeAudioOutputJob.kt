package app.call

import kotlinx.coroutines.flow.update
import app.sip.support.CallHelpers

public class ChangeAudioOutputJob(
    private val callId: Long,
    private val manager: CallManager,
    private val audioOutput: String,
) {

    public suspend fun run() {
        val mutex = manager.operationMutex
        mutex.lock()
        try {
            val callRecord = manager.state.value.activeCall ?: return
            // Only the same call, still active and not ending, may change its output.
            if (callRecord.id != callId || callRecord.status != CallState.ACTIVE || callRecord.isEnding || callRecord.isEnded) {
                return
            }
            val service = manager.engine ?: return
            val session = manager.findSession(service, callRecord, false)
            // A missing session counts as a failed routing.
            val routedToDevice = session != null && (session.route as CallRoute).routeToDevice(audioOutput)
            // State is updated only if the call is still current, so a stale result is dropped.
            if (manager.isCallCurrent(service, callRecord, false)) {
                manager.uiState.update {
                    it.copy(
                        audioMessage = if (routedToDevice) null else CallHelpers.getText("pr_could_not_change_the_audio_output"),
                        audioMessageReason = CallReason.GENERAL,
                    )
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}
