package app.call

import pl.aldemex.sip.bridge.NativeSipBridge

class NativeCallCheckTask(
    private val controller: CallManager,
    // A consultation-transfer action (BlindTransferGate ...): its native result, or null when it
    // does not apply to this snapshot.
    private val check: (CallUiState, AttendedTransferState) -> Int?,
    private val initialCallId: Long,
    private val initialBridgeSession: Long,
) {
    suspend fun run() {
        val mutex = controller.mutex
        mutex.lock()
        try {
            val call = controller.uiState.value.call ?: return
            // Nothing is done if the call changed or any system hold is set or pending.
            if (call.callId != initialCallId ||
                call.phase != CallState.ACTIVE ||
                call.systemHeld ||
                call.systemHoldPending
            ) return
            val party = NativeSipBridge.INSTANCE.consultSnapshot() ?: return
            // The bridge snapshot must describe this call and the consultation leg seen at
            // scheduling.
            if (!party.matches(
                    call
                ) || party.callId != initialBridgeSession
            ) return
            val owner = controller.activeAccount ?: return
            val state = owner.statusView.value
            // A generation mismatch means the call belongs to an older runtime.
            if (state.generation != call.generation) return
            val number = check(call, party) ?: return
            controller.showConsultActionResult(call, number)
        } finally {
            mutex.unlock()
        }
    }
}
