package app.call

import kotlinx.coroutines.sync.withLock

/**
 * Registers again once the default network is validated (ProductSipService.onNetworkValidated):
 * validated is the service's network tracker, sequence the validation generation it handed out.
 */
internal suspend fun CallManager.recoverValidatedNetwork(validated: CallCounter, sequence: Long) {
    mutex.withLock {
        val snapshot = state.value
        // Recover only for a saved, undeleted account on validated internet, with no call and not
        // registered.
        var shouldRecover = !shuttingDown && snapshot.accountSaved &&
                !snapshot.accountDeletionPending && snapshot.internetValidated &&
                snapshot.call == null && snapshot.registrationStatus != RegistrationStatus.REGISTERED
        // Each nonzero sequence is accepted once: it must equal savedValue while the network is
        // usable (complete), then time records it so repeats are refused.
        synchronized(validated) {
            if (!validated.complete || sequence == 0L || sequence != validated.savedValue ||
                validated.time == sequence
            ) shouldRecover = false
            else validated.time = sequence
        }
        if (!shouldRecover) return
        resetState()
        val watchdogId = activeSessionId
        // Zero means no watchdog is active.
        if (watchdogId != 0L) tryCancelTimeout(watchdogId, null, false)
        refreshNetworkState(true)
        logMessage("VALIDATED_RECOVER")
        refreshRegistrationDefaults(retry = true)
    }
}
