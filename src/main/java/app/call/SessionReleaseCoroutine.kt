/*
 * Refreshes registration with retry and forced stop, but only while sessionId is still the active
 * session.
 */
package app.call

import kotlinx.coroutines.sync.withLock

internal suspend fun CallManager.releaseSession(sessionId: Long) {
    mutex.withLock {
        if (!synchronized(stateLock) { isActiveSession(sessionId, null) }) return
        refreshRegistrationDefaults(recoveryId = sessionId, retry = true, forceStop = true)
    }
}
