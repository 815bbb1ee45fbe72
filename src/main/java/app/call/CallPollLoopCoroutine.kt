/*
 * Loops over one SIP account's events until that account is no longer the active one, shutdown
 * starts, or the account reports not ready. Each pass runs the call, consult-transfer, transfer
 * and incoming handlers, then drains account-info frames one at a time, running the same handlers
 * around each frame.
 */
package app.call

import app.sip.SipAccountManager
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun CallManager.pollCallState(sipAccount: SipAccountManager) {
    while (true) {
        // Compared by reference, so the loop of a replaced account exits by itself.
        if (activeAccount !== sipAccount || shuttingDown) return
        val s = state.value
        val hadCall = s.call != null || s.waitingCall != null || phoneAccount != null
        // With a call in progress the readiness check is bounded; a timeout counts as ready.
        val active = if (hadCall) withTimeoutOrNull(200) { callAction(sipAccount) }
        else sipAccount.isReady()
        if (active == false) return
        handleCallEvent(sipAccount)
        pollConsultTransfer(sipAccount)
        handleTransferEvent(sipAccount)
        collectIncoming(sipAccount)
        var requestOp = sipAccount.readAccountInfo()
        while (requestOp != null) {
            handleCallEvent(sipAccount)
            pollConsultTransfer(sipAccount)
            handleTransferEvent(sipAccount)
            handleIncoming(
                account = sipAccount,
                frame = requestOp,
            )
            collectIncoming(sipAccount)
            requestOp = sipAccount.readAccountInfo()
        }
    }
}
