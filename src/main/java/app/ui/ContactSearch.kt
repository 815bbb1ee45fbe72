/*
 * Fills contacts with up to 50 suggestions for a typed number. Input containing "*#", input with
 * no digit, or input made while lookup is not ready and no contacts are loaded yields an empty
 * list with no search. Otherwise the list is cleared, the function waits 150 ms, and then
 * searches. Results are deduplicated by trimmed name plus dialable number.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.call.CallManager
import app.call.ContactLookupStatus
import app.call.ContactSuggestion
import app.call.SipEvent
import app.sip.support.keepDialableChars
import kotlinx.coroutines.delay

internal suspend fun contactSearch(
    phoneNumber: String,
    lookupStatus: ContactLookupStatus,
    allContacts: List<*>,
    callManager: SipEvent,        // CallManager
    contacts: MutableState<List<ContactSuggestion>?>,
) {
    if (phoneNumber.contains("*#") || (!lookupStatus.isLookupReady() && allContacts.isEmpty()) || phoneNumber.none { it in '0'..'9' }) {
        contacts.value = emptyList()
        return
    }
    contacts.value = emptyList()
    // If the calling coroutine is cancelled during this wait, searchContacts is never called.
    delay(150)
    val manager = callManager as CallManager
    val raw = manager.searchContacts(phoneNumber)
    val deduped = raw.distinctBy { it.name.trim() to it.number.keepDialableChars() }.take(50)
    contacts.value = deduped
}
