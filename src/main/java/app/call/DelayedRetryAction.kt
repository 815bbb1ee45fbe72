/*
 * Waits half a second, then asks the route to reroute with the action only if it is unreleased,
 * active, not suspended and enabled.
 */
package app.call

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class DelayedRetryAction(
    private val controller: CallRoute,
    private val action: String
) {
    suspend fun invoke() {
        delay(500L)
        if (!controller.released && controller.active && !controller.suspended && controller.enabledFlow()) {
            try {
                controller.scheduleReroute(action)
            } catch (error: CancellationException) {
                // Rethrown so cancellation still propagates.
                throw error
            } catch (_: Exception) {
                // A failed retry is ignored.
            }
        }
    }
}
