package app.call

import app.sip.support.CallHelpers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Clears the call history (SipCallbackTask 24 launches it in the manager's scope).
 */
class CallHistoryClearTask(
    private val owner: CallManager,
) : suspend (CoroutineScope) -> Unit {
    private val key get() = owner.historyMutex
    private val stateMutex get() = owner.mutex

    /** The form the Java callers launch: the completion is supplied by the coroutine builder. */
    constructor(owner: CallManager, completion: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Locks are taken state mutex first, then historyMutex; taking them in the opposite order
        // elsewhere could deadlock.
        stateMutex.lock()
        try {
            key.lock()
            try {
                // A failed clear keeps the history in state and sets an error message instead.
                val cleared = runCatching { owner.callHistory.clear() }
                if (cleared.isSuccess) {
                    owner.uiState.update { it.copy(history = emptyList<CallHistoryEntry>()) }
                }
                if (cleared.exceptionOrNull() != null) {
                    owner.uiState.update { current ->
                        current.copy(
                            accountMessage = CallHelpers.getText("pr_could_not_clear_the_call_history"),
                            accountMessageKind = ResultKind.GENERAL,
                        )
                    }
                }
            } finally {
                key.unlock()
            }
        } finally {
            stateMutex.unlock()
        }
    }

}
