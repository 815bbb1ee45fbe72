/*
 * Runs updateRoutes while holding routeMutex, so route updates never overlap.
 */
package app.call

import kotlinx.coroutines.sync.withLock

internal suspend fun CallRoute.CloseMutexCoroutine() {
    routeMutex.withLock {
        updateRoutes()
    }
}
