/*
 * Disconnects the route only while it is not yet initialized, giving up after three seconds.
 */
package app.call

import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun DelayedDisconnectCoroutine(value: CallRoute) {
    if (!value.initialized) {
        withTimeoutOrNull(3_000L) {
            DisconnectCoroutine(value)
        }
    }
}
