/*
 * Calls updateRoutes while holding the route mutex, and releases the mutex even if the call
 * throws.
 */
package app.call

internal class ServiceUnregistrar(private val route: CallRoute) {
    suspend fun run() {
        val mutex = route.routeMutex
        mutex.lock()
        try {
            route.updateRoutes()
        } finally {
            mutex.unlock()
        }
    }
}
