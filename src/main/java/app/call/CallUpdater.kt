/*
 * Re-dispatches a call-history entry through CallManager, setting result code 1002 when
 * callBlocking matches its number and keeping its own code otherwise.
 */
package app.call

class CallUpdater(
    private val owner: CallManager,
) {
    suspend fun update(entry: CallHistoryEntry): Any? {
        val matched = owner.state.value.callBlocking.isBlocked(entry.number, false)
        // Blocked numbers are recorded with result code 1002.
        return owner.dispatchCall(CallHistoryEntry.copy(entry, null, if (matched) 1002 else entry.resultCode, null, null, 2081))
    }
}
