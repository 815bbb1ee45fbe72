/*
 * Restores the call guard's microphone foreground state, starting the SIP service first when no
 * instance exists; every failure returns false and logs why.
 */
package app.call

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.product.ProductSipService

internal suspend fun CallGuard.restoreState(context: Context): Boolean {
    if (isClosed()) {
        SipServiceKt.logMicForeground(context, "RESTORE", "CLOSED")
        return false
    }
    if (ProductSipService.instance.value == null) {
        if (!SipServiceKt.ensureRunning(context)) {
            SipServiceKt.logMicForeground(context, "RESTORE", "NO_SERVICE")
            return false
        }
        // Waits up to 3000 ms for the service instance to appear; a timeout counts as no service.
        withTimeoutOrNull(3000L) { startServiceRunner() } ?: run {
            SipServiceKt.logMicForeground(context, "RESTORE", "NO_SERVICE")
            return false
        }
    }
    return restoreMicForeground(this).also { restored ->
        SipServiceKt.logMicForeground(context, "RESTORE", if (restored) "OK" else if (isClosed()) "CLOSED" else "REFUSED")
    }
}
