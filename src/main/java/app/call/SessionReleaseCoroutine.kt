package app.call

import kotlinx.coroutines.sync.withLock

internal suspend fun CallSession2.releaseSession(sessionId: Long) {
    mutex.withLock {
        // Release only if sessionId still matches, checked under stateLock while holding the
        // mutex.
        if (!synchronized(stateLock) { matchesSession(sessionId, null) }) return
        refreshSession(true)
    }
}
