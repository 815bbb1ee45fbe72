package app.call

import kotlinx.coroutines.sync.withLock

/**
 * Stops the previous runtimes without forcing (unregistering first). Holding the mutex keeps this
 * from interleaving with other session operations.
 */
internal suspend fun CallManager.releaseFlow(): Unit = mutex.withLock {
    releasePreviousRuntimes(false)
}
