/*
 * Maps each distinct call-history number to a display name, trying saved directory entries first
 * and contacts second. The finished map is published once, at the end.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.account.AccountUtils
import app.call.AccountDirectoryEntry
import app.call.CallHistoryEntry
import app.call.CallManager
import app.call.SipEvent
import app.sip.support.CallHelpers

class NameResolver(
    private val names: List<CallHistoryEntry>,
    private val sourceRepository: SipEvent,
    private val outputState: MutableState<Map<String, String>>
) {
    suspend fun run() {
        val result = LinkedHashMap<String, String>()
        val keys = names.map { it.number }

        // Example: the numbers 100, 200, 100 resolve only 100 and 200, kept in first-seen order by
        // the LinkedHashMap.
        for (key in keys.distinct()) {
            val manager = sourceRepository as CallManager

            val accounts = CallHelpers.directoryEntries(manager.state.value)
                .map { (it as AccountDirectoryEntry).entry }

            var name = AccountUtils.findName(accounts, key, false)

            if (name == null) {
                name = manager.contactsObserver.lookupName(key)
            }

            // Numbers with no name found are left out of the map.
            if (name != null) {
                result[key] = name
            }
        }

        outputState.value = result
    }
}
