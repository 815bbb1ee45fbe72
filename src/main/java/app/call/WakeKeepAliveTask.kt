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
            val registration = state.registrationSummary
            if (registration.receivingAccounts > 0 &&
                registration.runtimeStatus == RegistrationStatus.REGISTERED &&
                state.call == null &&
                now - service.lastTimestamp >= 10_000
            ) {
                service.lastTimestamp = now
                // sendKeepalive journals a skipped or failed keepalive with its result itself.
                service.controller.sendKeepalive()
                service.controller.logMessage("WAKE_KEEPALIVE")
            }
        } finally {
            // Cleared on every exit, including cancellation during the one-second delay, so the
            // next SCREEN_ON (ScreenOnReceiver) may start this task again.
            service.pendingRestart = false
        }
    }
}
