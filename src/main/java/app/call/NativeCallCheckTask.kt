package app.call

import pl.aldemex.sip.bridge.NativeSipBridge

class NativeCallCheckTask(
    private val controller: CallManager,
    private val check: (CallInfo, BridgeSnapshot) -> Int?,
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
            val party = NativeSipBridge.consultSnapshot() ?: return
            // The bridge snapshot must describe this call and the session seen at scheduling.
            if (!party.matches(
                    call
                ) || party.bridgeSession != initialBridgeSession
            ) return
            val owner = controller.owner ?: return
            val state = owner.state?.value ?: return
            // A generation mismatch means the call belongs to older account state.
            if (state.generation != call.accountGeneration) return
            val number = check(call, party) ?: return
            CallManager.applyLocation(controller, call, number)
        } finally {
            mutex.unlock()
        }
    }
}
