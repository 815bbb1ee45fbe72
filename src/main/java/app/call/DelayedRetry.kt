package app.call

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

class DelayedRetry(
    private val owner: CallRoute,
) {
    suspend fun run() {
        delay(200)
        // Any of these states after 200 ms skips the route update.
        if (owner.released || !owner.active || owner.suspended || !owner.enabledFlow()) return
        owner.routeMutex.withLock { owner.updateRoutes() }
    }
}
