package app.call

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * historyMutex serialises adds, and the result tells whether the entry was stored.
 */
private suspend fun CallManager.recordHistory(entry: CallHistoryEntry): Boolean = historyMutex.withLock {
    runCatching { networkMonitor.addEntry(entry) }
        .onSuccess {
            // Copied under the monitor's lock so the published list does not change later.
            val snapshot = synchronized(networkMonitor) { networkMonitor.entries.toList() }
            _uiState.update { it.copy(history = snapshot) }
        }
        .onFailure {
            _uiState.update {
                it.copy(
                    accountMessage = callHistoryErrorText(),
                    accountMessageKind = CallReason.GENERAL,
                )
            }
        }.isSuccess
}
