/*
 * Handles SharingCommand values for a shared flow. START collects the upstream flow into the
 * MutableSharedFlow, and STOP does nothing. STOP_AND_RESET_REPLAY_CACHE emits `threshold` again
 * unless it is the NO_VALUE marker.
 */
package app.flow.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand

class StateSuspendLambda(
    val flow: Flow<Any?>,
    val scope: MutableSharedFlow<Any?>,
    val threshold: Float?,
) : suspend (SharingCommand) -> Unit {

    override suspend fun invoke(state: SharingCommand) {
        val adapter = this.scope

        when (state.ordinal) {
            0 -> {
                // Suspends until the upstream completes or this coroutine is cancelled.
                flow.collect(adapter)
            }

            1 -> {}
            2 -> {
                // Without an initial value the cache is reset instead.
                if ((this.threshold as Any?) === SharingValues.NO_VALUE) {
                    adapter.resetReplayCache()
                    throw NullPointerException()
                }
                adapter.tryEmit(this.threshold)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
