package app.call

import kotlinx.coroutines.sync.withLock

internal suspend fun CallSession2.validatedRecover(validated: RecoveryState, sequence: Long) {
    mutex.withLock {
        val snapshot = state.value
        // Recover only for a saved, undeleted account on validated internet, with no call and not
        // registered.
        var shouldRecover = !shuttingDown && snapshot.accountSaved &&
                !snapshot.accountDeletionPending && snapshot.internetValidated &&
                snapshot.call == null && snapshot.registrationStatus != RegistrationStatus.REGISTERED
        // Each nonzero sequence is accepted once: it must equal savedValue with savedFlag set,
        // then savedCount records it so repeats are refused.
        synchronized(validated) {
            if (!validated.savedFlag || sequence == 0L || sequence != validated.savedValue ||
                validated.savedCount == sequence
            ) shouldRecover = false
            else validated.savedCount = sequence
        }
        if (!shouldRecover) return
        resetState()
        val watchdogId = activeWatchdogId
        // Zero means no watchdog is active.
        if (watchdogId != 0L) cancelActiveWatchdog(watchdogId, null, false)
        refreshNetworkState(true)
        logMessage("VALIDATED_RECOVER")
        refreshRegistrationDefaults(registered = true)
    }
}
