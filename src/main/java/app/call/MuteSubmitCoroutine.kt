/*
 * Under the manager mutex, sends a mute request only when routing allows it and the current call
 * is ACTIVE and not held or hold-pending by the system, then logs the result.
 */
package app.call

import app.sip.NativeRequestOp
import app.sip.SipAccountManager
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.coroutineContext

internal suspend fun CallManager.submitMute(
    sipAccount: SipAccountManager,
    call: CallUiState,
    muted: Boolean,
) {
    mutex.withLock {
        // Stops here if the coroutine was cancelled while it waited for the mutex.
        coroutineContext.ensureActive()
        val s = state.value.call
        if (!canSwitchRoute(sipAccount, call, requireRinging = false)) return
        if (s?.phase != CallState.ACTIVE) return
        if (s.systemHeld || s.systemHoldPending) return
        val result = sipAccount.runRequest(call.callId, NativeRequestOp(call.callId, muted)).result
        logCallControl("MUTE", "TELECOM", "SUBMITTED", call.generation, call.callId, result)
    }
}
