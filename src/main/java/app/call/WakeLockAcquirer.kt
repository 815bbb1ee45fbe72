package app.call

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.product.ProductSipService

internal suspend fun acquireWakeLock(
    attempts: Long,
    pauseMillis: Long,
    context: Context,
): CallOwner? {
    // Waits up to 3 s for the service when it is not running yet.
    val service = ProductSipService.instance.value
        ?: if (ProductSipService.canStart(context)) {
            // On timeout this yields null and nothing is acquired.
            withTimeoutOrNull(3_000L) {
                awaitSipService()
            }
        } else {
            null
        }
    if (service == null) return null
    val bridge = ProductSipService.foregroundPlatform
    // Locking the bridge makes the owner check and assignment atomic, so at most one owner exists.
    val acquired = synchronized(bridge) {
        // Refuse non-positive attempts, negative pauses, or an owner already in place.
        val existing = bridge.owner as CallOwner?
        if (attempts <= 0 || pauseMillis < 0L || existing != null) {
            null
        } else {
            val target = bridge.target as ActionTarget? ?: return@synchronized null
            // Any of these three exceptions counts as a refusal, and no owner is set.
            val blocked = try {
                val lock = target.service.lockState
                synchronized(lock) {
                    (lock.target as ActionTarget).setEnabled(true)
                    lock.active = true
                }
                false
            } catch (e: SecurityException) {
                true
            } catch (e: IllegalStateException) {
                true
            } catch (e: IllegalArgumentException) {
                true
            }
            if (blocked) {
                null
            } else {
                CallOwner(attempts, pauseMillis).also {
                    bridge.owner = it
                }
            }
        }
    }
    // Both outcomes are logged.
    ProductSipService.logEvent(context, "ACQUIRE", if (acquired != null) "OK" else "REFUSED")
    return acquired
}
