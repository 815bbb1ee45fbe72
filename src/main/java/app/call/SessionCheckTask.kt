package app.call

import app.sip.SipAccountManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.bridge.NativeSipBridge

/** Checks or accepts [call] on [store], depending on [mode]. */
class SessionCheckTask(
    /** 0 = answer the call and wait until it is active, 1 = hang up the current call and wait, else = accept. */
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
        if (!session.canSwitchRoute(store, call, requireRinging = false)) return false

        session.answerCall(call.callId, null, null)

        // Times out after 4 seconds; a timeout gives null, which counts as not active.
        val active = withTimeoutOrNull(4000L) {
            ActiveCallChecker(session, call).check()
        }
        return active == true
    }

    private suspend fun checkWaiting(): Boolean {
        val current = session.state.value.call ?: return true

        // The current call is hung up, not call; with none current the task succeeds at once.
        session.hangUpCall(current.callId, "WAITING", current)

        val waited = withTimeoutOrNull(4000L) {
            WaitForAnswerBlock(session, current).run()
        }

        // Ended only if the wait finished, the call is still current and no call is active
        val noCurrent = waited != null &&
            session.isCurrentWaitingCall(store, call) &&
            session.state.value.call == null

        if (noCurrent) {
            session.reportWaitingAnswerStage("SIP_ENDED", null)
        }
        return noCurrent
    }

    private suspend fun acceptOrRetry(): Boolean {
        val present = session.isCurrentWaitingCall(store, call)
        // Accept only while this call is current for the store and no call is active.
        if (!present || session.state.value.call != null) return false

        // No mobile (managed) call is in progress.
        if (session.callEndHelper.isInManagedCall() == false) {
            session.reportWaitingAnswerStage("MANAGED_IDLE", null)
        }
        session.stopWaitingCallWatch()

        // A waiting call with no native waiting token (0: a second SIP line, not the native
        // waiting call) is accepted only in state: it is promoted with no native accept.
        if (call.nativeWaitingToken == 0L) {
            session.waitingCallNotifier.cancelWaitingNotification()

            session.uiState.update { state ->
                val waiting = state.waitingCall
                // Promote the waiting call when it is this call and no call is active
                val envelope = if (waiting?.notificationToken == call.notificationToken && state.call == null) {
                    state.copy(
                        // Not connected until answerCall below has it accepted.
                        call = call.copy(activeSinceElapsedMillis = null),
                        waitingCall = null,
                        lastCallMessage = null,
                        lastCallMessageKind = NotificationCategory.GENERAL,
                    )
                } else state
                envelope
            }

            // The update keeps the state when the waiting call differs, so this confirms the
            // promotion.
            val stillCurrent = session.state.value.call?.notificationToken == call.notificationToken
            if (!stillCurrent) return false

            session.reportWaitingAnswerStage("ACCEPT", null)
            session.answerCall(call.callId, null, null)
            return true
        }

        // Accept through the native bridge, then wait for the call to become current
        // (handleCallEvent promotes the call it finds in acceptedIncomingCall once it connects).
        session.acceptedIncomingCall = call
        val hold = NativeSipBridge.waitingAction(call.generation, call.nativeWaitingToken, true)
        if (hold != 0) {
            // A nonzero result from the native accept undoes acceptedIncomingCall, which was set
            // beforehand.
            session.acceptedIncomingCall = null
            return false
        }

        // Waits up to 6 seconds; the resulting call must match by key, not only by id.
        val waited = withTimeoutOrNull(6000L) {
            AcceptBlock(session, call).run()
        }
        if (waited == null) return false

        val activeCall = waited.call ?: return false

        if (activeCall.notificationToken != call.notificationToken) return false

        session.reportWaitingAnswerStage("ACCEPT", null)
        session.answerCall(activeCall.callId, null, null)
        return true
    }
}
