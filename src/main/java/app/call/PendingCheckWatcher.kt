package app.call

import android.os.SystemClock
import app.sip.SipAccountManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Follows one number check ([check], the manager's phoneAccount) that CallStartCoroutine started on
 * [account] until it settles, then ends it. The check is confirmed by the check call arriving back
 * (CallManager.handleIncoming, handleIncomingCall) and failed by a refused or answered dial; one
 * still CHECKING when its 32 s window is over fails. The check call, if it is still shown, is hung
 * up. A confirmed number is stored as confirmed again (the start stored it unconfirmed), and the
 * screen state gets the result for the check's mode with numberCheckInProgress cleared, unless a
 * newer check has replaced this one. The check stays the manager's phoneAccount, so a new check
 * within the window still waits (NumberCheckState.WAITING).
 */
internal class PendingCheckWatcher(
    private val manager: CallManager,
    private val check: PhoneAccount,
    private val account: SipAccountManager,
) {
    suspend operator fun invoke() {
        while (check.status == NumberCheckState.CHECKING) {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime is monotonic; a createdAt later than now also ends the wait.
            if (now < check.createdAt || now - check.createdAt >= CHECK_WINDOW_MS) {
                break
            }
            delay(POLL_MS)
        }
        // Only a check still CHECKING fails here; a settled status is kept.
        check.markFailed()
        val status = check.status

        // The check call is known once its first frame came (markStarted keeps its call id).
        val callId = check.startedAt
        val shown = manager.state.value.call
        if (callId != 0L && shown != null && shown.generation == check.sessionId &&
            shown.callId == callId && shown.phase != CallState.ENDING
        ) {
            account.hangup(callId)
        }

        if (status == NumberCheckState.CONFIRMED) {
            val store = manager.numberCheckStore(check.prefix)
            val stored = if (store == null) {
                false
            } else if (check.numberType == RouteMode.CITY) {
                store.withPreferences(NumberMatchProvider(store, check.accountId, check.number, true)) as Boolean
            } else {
                // The extension is confirmed only while the account still has it.
                val settings = store.loadAccount()
                settings != null && settings.accountId == check.accountId &&
                    settings.internalNumbers.extension == check.number &&
                    store.saveAccountDetails(RouteMode.EXTENSION.applyTo(settings.internalNumbers, true))
            }
            if (stored) {
                manager.onAccountsChanged(check.prefix, false)
            }
        }

        if (manager.phoneAccount === check) {
            manager.uiState.update {
                manager.withCallerIdInfo(it.copy(numberCheckInProgress = false), check.numberType, status)
            }
        }
    }

    private companion object {
        /** As long as handleIncoming matches the check call to the check. */
        const val CHECK_WINDOW_MS = 32000L

        const val POLL_MS = 50L
    }
}
