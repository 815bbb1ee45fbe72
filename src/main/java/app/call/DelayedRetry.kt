package app.call

import kotlinx.coroutines.delay

class DelayedRetry(
    private val owner: CallRoute,
) {
    suspend fun run() {
        delay(200)
        // Any of these states after 200 ms skips stateStore.
        if (owner.released || !owner.active || owner.suspended || !owner.enabledFlow()) return
        owner.stateStore()
    }
}
