package app.call

import kotlinx.coroutines.sync.withLock

/**
 * Holding the mutex keeps this from interleaving with other session operations.
 */
internal suspend fun CallManager.releaseFlow(): Unit = mutex.withLock {
    waitForAccountChange(false)
}
