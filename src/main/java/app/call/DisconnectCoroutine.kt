/*
 * Disconnects the route's router with a local cause; no router yields success with null, and a
 * thrown exception becomes a failure result.
 */
package app.call

import android.telecom.DisconnectCause
import androidx.core.telecom.CallControlResult

internal suspend fun DisconnectCoroutine(value: CallRoute): Result<CallControlResult?> {
    val current = value.router
    return if (current == null) {
        Result.success(value = null)
    } else {
        runCatching {
            current.disconnect(DisconnectCause(DisconnectCause.LOCAL))
        }
    }
}
