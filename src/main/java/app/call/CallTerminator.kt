package app.call

import pl.aldemex.sip.bridge.NativeSipBridge

internal class CallTerminator(
    private val manager: CallManager,
    private val call: CallUiState,
    private val callId: Long,
) {
    suspend fun run() {
        val account = manager.activeAccount
        // Acts only while the active account's generation matches the call's.
        if (account != null && account.statusView.value.generation == call.generation) {
            val waitingCall = manager.state.value.waitingCall
            // The call must also be the current waiting call.
            if (waitingCall?.notificationToken == call.notificationToken) {
                val nativeToken = call.nativeWaitingToken
                // A nonzero native token is resolved natively and skips the line reject.
                if (nativeToken != 0L) {
                    NativeSipBridge.waitingAction(call.generation, nativeToken, false)
                    return
                }
                // Otherwise the waiting call is rejected on its line (native reject of callId).
                account.endCall(callId)
            }
        }
    }
}
