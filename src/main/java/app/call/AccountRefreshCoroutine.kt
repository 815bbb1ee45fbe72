package app.call

import app.account.AccountUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Returns at once for a null key; otherwise the directory lookup runs only for the call the key
 * still matches.
 */
internal suspend fun AccountRefreshCoroutine(
    viewModel: CallManager,
    pair: Pair<ContactCallKey?, ContactLookupStatus>
) {
    val key = pair.first
    val permissions = pair.second
    if (key == null) {
        return
    }
    val number = key.number
    val contacts = viewModel.contactsObserver
    // Prefer the name already on the call, then the local lookup, then the
    // contact repository when lookups are permitted.
    val name = viewModel.uiState.value.call?.contactName
        ?: AccountUtils.findName(viewModel.contactsSnapshot(), number, false)
        ?: if (permissions.isLookupReady()) contacts.lookupName(number) else null
    // The account is taken only if the current call has the key's generation and callId, so a
    // replaced call gets no directory lookup.
    val callState = viewModel.state.value.call
        ?.takeIf { state -> state.generation == key.generation && state.callId == key.callId }
    val account = callState?.let { viewModel.accountSettingsFor(it.accountId) }
    val usesDirectory = account != null
            && account.serviceProfile == Protocol.OTOTELEFON
            && account.internalNumbers.enabled
    // The directory is queried only with permission and an OTOTELEFON account that has
    // directoryLookup enabled.
    val directoryName = if (!permissions.isLookupReady() || !usesDirectory) {
        null
    } else {
        withContext(Dispatchers.IO) { ContactNameLookupTask(number, contacts).run() }
    }
    // Only write the names if the call and the permissions are still the ones looked up.
    viewModel.uiState.update {
        val state = it.call
        if (state == null
            || state.generation != key.generation
            || state.callId != key.callId
            || state.number != key.number
            || viewModel.contactsObserver.state.value != permissions
        ) {
            it
        } else {
            // A name the caller-ID frame set meanwhile (handleIncomingCall) stays where none was found.
            it.copy(call = state.copy(contactName = name ?: state.contactName, directoryName = directoryName ?: state.directoryName))
        }
    }
    // The names reach the call screen and the history entry through the state; the ringing
    // notification is refreshed only while the same call is still shown.
    val finalState = viewModel.uiState.value.call ?: return
    if (finalState.generation != key.generation || finalState.callId != key.callId) {
        return
    }
    viewModel.updateCallerName(finalState, finalState.contactName ?: finalState.directoryName ?: finalState.number)
}
