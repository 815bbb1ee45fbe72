package app.call

import pl.aldemex.sip.bridge.NativeSipBridge

/**
 * The call screen's Transfer / Add call control (ResetRecordingAction): opens the consultation leg
 * of an attended transfer on the active call [callId]. The native side holds the call and starts
 * the consultation with no target yet (consultStart); the target is dialled later (consultDial,
 * AdmittingTransferGate) and the progress comes back in the consult snapshots.
 */
class ActiveCallCheckTask(
    private val controller: CallManager,
    private val callId: Long,
) {
    suspend fun run() {
        val mutex = controller.mutex
        mutex.lock()
        try {
            val call = controller.uiState.value.call ?: return
            // Only the active call this control was built for, not held and with no hold
            // pending, can open a consultation.
            if (call.callId != callId ||
                call.phase != CallState.ACTIVE ||
                call.systemHeld ||
                call.systemHoldPending
            ) return
            val owner = controller.activeAccount ?: return
            // A generation mismatch means the call belongs to an older runtime.
            if (owner.statusView.value.generation != call.generation) return
            val status = NativeSipBridge.consultStart(call.generation, call.callId)
            controller.showConsultActionResult(call, status)
        } finally {
            mutex.unlock()
        }
    }
}
