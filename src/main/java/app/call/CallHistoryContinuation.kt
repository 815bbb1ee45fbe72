/*
 * Saves a call-history entry under historyMutex and publishes the outcome to uiState: the stored
 * entries on success, or a general account message on failure.
 */
package app.call

import app.sip.support.CallHelpers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal suspend fun CallManager.recordCallEntry(entry: CallHistoryEntry): Boolean = historyMutex.withLock {
    // Any exception from addEntry is caught, so callers get false.
    runCatching { callHistory.addEntry(entry) }
        .onSuccess {
            // Copied under the store's lock so the published list does not change later.
            val snapshot = synchronized(callHistory) { callHistory.entries.toList() }
            uiState.update { it.copy(history = snapshot) }
        }
        .onFailure {
            uiState.update {
                it.copy(
                    accountMessage = CallHelpers.getText("pr_could_not_save_the_call_history"),
                    accountMessageKind = ResultKind.GENERAL,
                )
            }
        }.isSuccess
}
