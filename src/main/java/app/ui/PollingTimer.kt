/*
 * Writes SystemClock.elapsedRealtime into pollTime at once and then every second, stopping after
 * the first delay that finds activeSinceElapsedMillis null.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import app.call.CallUiState
import kotlinx.coroutines.delay

internal suspend fun pollingTimer(
    session: CallUiState,
    pollTime: MutableLongState,
) {
    pollTime.longValue = SystemClock.elapsedRealtime()
    while (session.activeSinceElapsedMillis != null) {
        delay(1000)
        pollTime.longValue = SystemClock.elapsedRealtime()
    }
}
