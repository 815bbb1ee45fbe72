/*
 * Resumes an enabled, unreleased route. If it was suspended and onCallStateChanged(false) fails, a
 * HangupChecker is launched instead. Otherwise the route is marked active, its routes are updated
 * in a launched job, and a reroute follows for a route that was suspended.
 */
package app.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReconnectGuard(private val route: CallRoute, private val scope: CoroutineScope) {
    suspend fun run() {
        if (route.released || !route.enabledFlow()) {
            return
        }
        val wasSuspended = route.suspended
        if (wasSuspended) {
            val resumed = route.onCallStateChanged(false)
            if (!resumed) {
                this.scope.launch {
                    HangupChecker(route).run()
                }
                return
            }
        }
        route.suspended = false
        route.active = true
        this.scope.launch {
            ServiceUnregistrar(route).run()
        }
        if (wasSuspended) {
            route.scheduleReroute("TELECOM")
        }
    }
}
