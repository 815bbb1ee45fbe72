package app.call

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import recording.ServiceCodeResult

/**
 * Always returns UNAVAILABLE, but only after acquiring the session mutex.
 */
internal suspend fun CallManager.probeUnavailable(payload: String): ServiceCodeResult = mutex.withLock {
    ServiceCodeResult.UNAVAILABLE
}

/**
 * The body of SipEvent.applyServiceCode, run by ApplyServiceCodeRef on the IO dispatcher: the code
 * goes through the same gate as a dialled one (CallManager.checkNet). The continuation argument is
 * the shape the caller constructs it with and is not used.
 */
class UnavailableProbe(
    private val manager: CallManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val code: String,
) : suspend (CoroutineScope) -> ServiceCodeResult {
    override suspend fun invoke(scope: CoroutineScope): ServiceCodeResult = manager.checkNet(code)
}
