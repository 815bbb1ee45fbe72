/*
 * Waits 100 ms, then sets the router inactive only if the route is unreleased, still suspended and
 * enabled.
 */
package app.call

import kotlinx.coroutines.delay

internal class HangupChecker(private val route: CallRoute) {
    suspend fun run() {
        delay(100L)
        if (route.released || !route.suspended || !route.enabledFlow()) {
            return
        }
        val router = route.router
        if (router != null) {
            router.setInactive()
        }
    }
}
