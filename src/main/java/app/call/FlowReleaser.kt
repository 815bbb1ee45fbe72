package app.call

import kotlinx.coroutines.sync.withLock

/**
 * Holding the mutex keeps this from interleaving with other session operations.
 */
internal suspend fun CallSession3.releaseFlow(): Unit = mutex.withLock {
    waitForAccountChange(false)
}
