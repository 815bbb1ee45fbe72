package app.call

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the native call's mute in step with the mute state Android's call framework reports
 * (CallRoute.deviceFinder; ValueSink forwards each value): each value is submitted through
 * [submit] (the manager's submitMute for the route's call), one at a time under a mutex, and then
 * [onChanged] runs.
 */
class SyncFlagController(
    private val onChanged: () -> Unit,
    private val submit: suspend (Boolean) -> Unit,
) {
    private val mutex = Mutex()

    /** The last mute state the call framework reported; null before the first (logged as telecom=). */
    @Volatile @JvmField var lastValue: Boolean? = null

    suspend fun emit(enabled: Boolean) {
        updateEnabled(enabled)
    }

    suspend fun updateEnabled(enabled: Boolean) {
        // Serialised, so two framework values never reach the native side out of order.
        mutex.withLock {
            lastValue = enabled
            submit(enabled)
        }
        onChanged()
    }
}
