/*
 * Holds the manager's mutex and calls refreshRegistrationDefaults only when no session is active,
 * shutdown hasn't begun, no call is live and registration is idle. Each early exit is logged with
 * its reason.
 */
package app.call

internal class ServiceRegistrar(private val manager: CallManager, private val recovery: Boolean) {
    suspend fun run() {
        manager.logMessage("SERVICE_REGISTER_WAIT_MUTEX")
        val mutex = manager.mutex
        // The unlock in finally runs on every return inside the try.
        mutex.lock()
        try {
            manager.logMessage("SERVICE_REGISTER_MUTEX_ACQUIRED")
            if (manager.activeSessionId == 0L && !manager.shuttingDown) {
                if (manager.state.value.call != null) {
                    manager.logMessage("SERVICE_REGISTER_RETURN reason=live_call")
                    return
                }
                val ordinal = manager.state.value.registrationStatus.ordinal
                // Ordinals 1, 2 and 3 count as a live registration, and every other status falls
                // through.
                if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                    manager.logMessage("SERVICE_REGISTER_RETURN reason=live_registration")
                    return
                }
                // In recovery mode, any status other than UNREGISTERED also stops the refresh.
                if (recovery && (
                        manager.state.value.registrationStatus !== RegistrationStatus.UNREGISTERED ||
                            manager.state.value.call != null
                        )
                ) {
                    manager.logMessage("SERVICE_REGISTER_RETURN reason=live_state")
                    return
                }
                manager.refreshRegistrationDefaults()
                return
            }
            // Reached only when a session id is set or shutdown has begun.
            manager.logMessage("SERVICE_REGISTER_RETURN reason=recovery_or_retry_locked")
        } finally {
            mutex.unlock()
        }
    }
}
