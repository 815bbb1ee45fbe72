package app.call

import app.errors.CallErrors
import app.sip.SipAccountManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

class CallSubmitProcess(
    private val session: CallManager,
    private val storeRecord: SipAccountManager,
    private val callRecord: CallUiState,
    private val startedAt: Long,
    private val statusSource: String,
    private val reasonText: String,
    private val accepted: Boolean,
    private val flowArg: suspend (SipAccountManager) -> Int,
) {
    suspend operator fun invoke() {
        // The lock keeps the staleness checks and the submit together, so the current call cannot
        // change between them.
        session.callMutex.withLock {
            val localCall = session.state.value.call
            // Only submit while this is still the current call of the current store
            if (session.currentStore != storeRecord || localCall == null
                || localCall.sipCallId != callRecord.sipCallId
                || localCall.startedAt != startedAt
                || localCall.callKey != callRecord.callKey
            ) {
                session.logCallControl(
                    callerId = statusSource,
                    calleeId = reasonText,
                    action = "STALE",
                    callId = callRecord.sipCallId,
                    ts = startedAt,
                    detail = -3,
                )
                return@withLock
            }
            // The store's active state id must also match, or the submit counts as stale.
            if (storeRecord.state.value.activeStateId != callRecord.sipCallId) {
                session.logCallControl(
                    callerId = statusSource,
                    calleeId = reasonText,
                    action = "STALE",
                    callId = callRecord.sipCallId,
                    ts = startedAt,
                    detail = -3,
                )
                return@withLock
            }
            // The submit may go to a different registered session than storeRecord; null means
            // none is usable.
            val submitStore = session.getRegisteredSession(accepted = accepted)
            if (submitStore == null) {
                session.logCallControl(
                    callerId = statusSource,
                    calleeId = reasonText,
                    action = "BLOCKED",
                    callId = callRecord.sipCallId,
                    ts = startedAt,
                    detail = -3,
                )
                return@withLock
            }
            // The code is logged whatever its value, before any error handling.
            val code = flowArg(submitStore)
            session.logCallControl(
                callerId = statusSource,
                calleeId = reasonText,
                action = "SUBMITTED",
                callId = callRecord.sipCallId,
                ts = startedAt,
                detail = code,
            )


            // Zero means success; any other code fills the error fields and leaves the call itself
            // unchanged.
            if (code != 0) {
                session.stateFlow.update { state ->
                    state.copy(
                        errorDetail = CallErrors.describe(code),
                        errorReason = CallReason.GENERAL,
                    )
                }
            }
        }
    }
}
