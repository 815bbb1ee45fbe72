/*
 * Polls the account manager until a caller ID frame matches the request's generation and call ID
 * and is not yet validated, then returns it.
 */
package app.call

import app.dialer.SipCallFrame
import app.dialer.SipCallerIdFrame
import app.sip.SipAccountManager
import kotlinx.coroutines.delay

internal suspend fun CallManager.PollLoopCoroutine(
    delegate: SipAccountManager,
    request: SipCallFrame,
    service: CallManager
): SipCallerIdFrame {
    while (true) {
        val identity = delegate.readCallerId()
        if (identity == null) {
            // Waits 10 ms between empty reads; there is no timeout of its own.
            delay(10L)
            continue
        }
        // Frames for other calls, or already validated ones, are handed back to the service.
        if (identity.timestamp != request.generation || identity.seqNumber != request.callId || identity.validated) {
            service.handleIncomingCall(identity)
            continue
        }
        return identity
    }
}
