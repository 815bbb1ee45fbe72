package app.call

import android.os.SystemClock
import kotlinx.coroutines.delay
import pl.aldemex.sip.product.ProductSipService

class WakeKeepAliveTask(
    private val service: ProductSipService,
) {
    suspend fun run() {
        try {
            delay(1000)
            // The 10 s gap uses elapsedRealtime, which keeps counting during deep sleep.
            val now = SystemClock.elapsedRealtime()
            val state = service.controller.uiState.value
            if (state.callSummary().callCount > 0 &&
                state.registration == RegistrationState.REGISTERED &&
                state.call == null &&
                now - service.lastTimestamp >= 10_000
            ) {
                service.lastTimestamp = now
                val handle = service.controller.runUntil()
                service.logEvent(message = "WAKE_KEEPALIVE result=$handle")
            }
        } finally {
            // Cleared on every exit, including cancellation during the one-second delay.
            service.keepaliveWakeLock = false
        }
    }
}
