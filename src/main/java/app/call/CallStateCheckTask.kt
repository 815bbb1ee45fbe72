/*
 * Under the manager's mutex, checks that the current call still has initialCallId, is ACTIVE and
 * is not held by the system.
 */
package app.call

class CallStateCheckTask(
    private val controller: CallManager,
    private val initialCallId: Long,
    private val deadline: Long,
) {
    private val mutex get() = controller.mutex

    suspend fun run() {
        // Read once, so the mutex that is locked is the same one unlocked.
        val stateLock = mutex
        stateLock.lock()
        try {
            val current = controller.state.value.call
            if (current != null && current.callId == initialCallId && current.phase == CallState.ACTIVE && !current.systemHeld) {
                current.systemHoldPending
            }
        } finally {
            stateLock.unlock()
        }
    }

}
