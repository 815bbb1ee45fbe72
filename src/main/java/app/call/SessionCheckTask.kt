package app.call

import app.sip.SipAccountManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.bridge.NativeSipBridge

/** Checks or accepts [call] on [store], depending on [mode]. */
class SessionCheckTask(
    /** 0 = start the call and wait until it is active, 1 = hang up the current call and wait, else = accept. */
    private val mode: Int,
    private val session: CallManager,
    private val store: SipAccountManager,
    private val call: CallUiState,
) {
    suspend operator fun invoke(): Boolean = when (mode) {
        0 -> checkWithDelay()
        1 -> checkWaiting()
        else -> acceptOrRetry()
    }

    private suspend fun checkWithDelay(): Boolean {
        if (!session.isCallAllowedFor(store, call, onlyActive = false)) return false

        session.scheduleRetry(call.startedAt, null, null)

        // Times out after 4 seconds; a timeout gives null, which counts as not active.
        val active = withTimeoutOrNull(4000L) {
            ActiveCallChecker(session, call).check()
        }
        return active == true
    }

    private suspend fun checkWaiting(): Boolean {
        val current = session.state.value.call ?: return true

        // The current call is hung up, not call; with none current the task succeeds at once.
        session.hangUpCall(current.startedAt, "WAITING", current)

        val waited = withTimeoutOrNull(4000L) {
            WaitForAnswerBlock(session, current).run()
        }

        // Ended only if the wait finished, the call is still current and no call is active
        val noCurrent = waited != null &&
            CallHelpers.isCurrentCall(session, store, call) &&
            session.state.value.call == null

        if (noCurrent) {
            CallHelpers.reportStage(session, "SIP_ENDED", null)
        }
        return noCurrent
    }

    private suspend fun acceptOrRetry(): Boolean {
        val present = CallHelpers.isCurrentCall(session, store, call)
        // Accept only while this call is current for the store and no call is active.
        if (!present || session.state.value.call != null) return false

        if (session.callEnabled.current() == false) {
            CallHelpers.reportStage(session, "MANAGED_IDLE", null)
        }
        session.flowJob?.cancel()

        // Line id 0 is accepted only in state: the waiting call is promoted with no native accept.
        if (call.lineId == 0L) {
            session.waitingCallNotifier.dismiss()

            session.stateFlow.update { state ->
                val waiting = state.waitingCall
                // Promote the waiting call when it is this call and no call is active
                val envelope = if (waiting?.callKey == call.callKey && state.call == null) {
                    state.copy(
                        call = call.copy(reason = null),
                        waitingCall = null,
                        errorDetail = null,
                        errorReason = CallReason.GENERAL,
                    )
                } else state
                envelope
            }

            // The update keeps the state when the waiting call differs, so this confirms the
            // promotion.
            val stillCurrent = session.state.value.call?.callKey == call.callKey
            if (!stillCurrent) return false

            CallHelpers.reportStage(session, "ACCEPT", null)
            session.scheduleRetry(call.startedAt, call.sipCallId, call.callKey)
            return true
        }

        // Accept through the native bridge, then wait for the call to become current
        session.lastCall = call
        val hold = NativeSipBridge.waitingAction(call.sipCallId, call.lineId, true)
        if (hold != 0) {
            // A nonzero result from the native accept undoes lastCall, which was set beforehand.
            session.lastCall = null
            return false
        }

        // Waits up to 6 seconds; the resulting call must match by key, not only by id.
        val waited = withTimeoutOrNull(6000L) {
            AcceptBlock(session, call).run()
        }
        if (waited == null) return false

        val activeCall = waited.call ?: return false

        if (activeCall.callKey != call.callKey) return false

        CallHelpers.reportStage(session, "ACCEPT", null)
        session.scheduleRetry(activeCall.startedAt, activeCall.sipCallId, activeCall.callKey)
        return true
    }
}
