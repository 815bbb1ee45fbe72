/*
 * Submits one call-control action for a call, but only while the call it was created for is still
 * current. All checks and the action run inside one hold of the session's call mutex, and every
 * outcome is logged through logCallControl with a stage name. The action itself is flowArg, which
 * runs on the registered session and returns a code; a nonzero code is shown in the UI state.
 */
package app.call

import app.sip.support.CallHelpers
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
        // The state read and the flowArg submission both happen under this one lock, so no other
        // holder of callMutex runs between them.
        session.callMutex.withLock {
            // Staleness means any of these differ: the active account instance (compared by
            // reference), generation, callId against startedAt, or accountId.
            val localCall = session.state.value.call
            // Only submit while this is still the current call of the current store
            if (session.activeAccount !== storeRecord || localCall == null
                || localCall.generation != callRecord.generation
                || localCall.callId != startedAt
                || localCall.accountId != callRecord.accountId
            ) {
                session.logCallControl(
                    action = statusSource,
                    source = reasonText,
                    stage = "STALE",
                    generation = callRecord.generation,
                    callId = startedAt,
                    result = -3,
                )
                return@withLock
            }
            // A second generation check against the account's own statusView, apart from the
            // session's current call.
            if (storeRecord.statusView.value.generation != callRecord.generation) {
                session.logCallControl(
                    action = statusSource,
                    source = reasonText,
                    stage = "STALE",
                    generation = callRecord.generation,
                    callId = startedAt,
                    result = -3,
                )
                return@withLock
            }
            // A null session (not registered, or permissions required by accepted) is logged as
            // BLOCKED. All three early exits log result -3.
            val submitStore = session.getRegisteredSession(requirePermissions = accepted)
            if (submitStore == null) {
                session.logCallControl(
                    action = statusSource,
                    source = reasonText,
                    stage = "BLOCKED",
                    generation = callRecord.generation,
                    callId = startedAt,
                    result = -3,
                )
                return@withLock
            }
            val code = flowArg(submitStore)
            session.logCallControl(
                action = statusSource,
                source = reasonText,
                stage = "SUBMITTED",
                generation = callRecord.generation,
                callId = startedAt,
                result = code,
            )


            // Only a nonzero code reaches the UI, as error text from CallHelpers with GENERAL
            // kind. A zero code leaves uiState unchanged.
            if (code != 0) {
                session.uiState.update { state ->
                    state.copy(
                        lastCallMessage = CallHelpers.getCallErrorText(code),
                        lastCallMessageKind = NotificationCategory.GENERAL,
                    )
                }
            }
        }
    }
}
