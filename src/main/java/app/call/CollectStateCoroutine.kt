/*
 * Restarts AccountRefreshCoroutine whenever the current call's key or the contact lookup status
 * changes; collectLatest cancels a run still working on the previous pair.
 */
package app.call

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun CollectStateCoroutine(manager: CallManager) {
    val keys = manager.uiState
        .map { state -> state.call?.let { ContactCallKey(it.generation, it.callId, it.number, it.address) } }
        .distinctUntilChanged()
    combine(keys, manager.contactsObserver.state) { key, permissions -> key to (permissions as ContactLookupStatus) }
        .collectLatest { pair -> AccountRefreshCoroutine(manager, pair) }
}
