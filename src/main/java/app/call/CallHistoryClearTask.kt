package app.call

import kotlinx.coroutines.flow.update

class CallHistoryClearTask(
    private val owner: CallManager,
) {
    private val key get() = owner.clearMutex
    private val stateMutex get() = owner.mutex

    suspend fun run() {
        // Locks are taken state mutex first, then clearMutex; taking them in the opposite order
        // elsewhere could deadlock.
        stateMutex.lock()
        try {
            key.lock()
            try {
                // A failed clear keeps the history in state and sets an error message instead.
                val cleared = runCatching { owner.callHistory.clear() }
                if (cleared.isSuccess) {
                    owner.uiState.update { it.copy(callHistory = emptyList()) }
                }
                if (cleared.exceptionOrNull() != null) {
                    owner.uiState.update { current ->
                        current.copy(
                            accountMessage = text(text = "pr_could_not_clear_the_call_history"),
                            accountMessageKind = CallUiState.GENERAL,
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
