package app.ui

import android.os.SystemClock
import app.call.CallUiState
import kotlinx.coroutines.delay

internal suspend fun pollingTimer(
    session: CallUiState,
    pollTime: X.g0_2,
) {
    // Sets the time once before looping, so the first value needs no one-second wait.
    pollTime.h(SystemClock.elapsedRealtime())
    while (session.activeSinceElapsedMillis != null) {
        delay(1000)
        pollTime.h(SystemClock.elapsedRealtime())
    }
}
