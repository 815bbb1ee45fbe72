package app.call

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull
import pl.aldemex.sip.product.ProductSipService

/**
 * Opens the microphone foreground for a call of the runtime [generation] (MicrophoneStartTask):
 * a new [CallGuard] for ([generation], [token]) becomes the owner of
 * ProductSipService.foregroundPlatform, whose attached service notification is re-posted with the
 * microphone/phone-call foreground types (ForegroundPlatform.startSession). A token of 0 leaves the
 * guard awaiting its call id (CallGuard.tryStore). Null when refused.
 */
internal suspend fun acquireMicForeground(
    generation: Long,
    token: Long,
    context: Context,
): CallGuard? {
    // Waits up to 3 s for the service when it is not running yet.
    val service = ProductSipService.instance.value
        ?: if (SipServiceKt.ensureRunning(context)) {
            // On timeout this yields null and nothing is acquired.
            withTimeoutOrNull(3_000L) {
                awaitSipService()
            }
        } else {
            null
        }
    if (service == null) return null
    val platform = ProductSipService.foregroundPlatform
    // Locking the platform makes the owner check and assignment atomic, so at most one owner exists.
    val acquired = synchronized(platform) {
        // Refuse a non-positive generation, a negative token, or an owner already in place.
        val existing = platform.owner
        if (generation <= 0L || token < 0L || existing != null) {
            null
        } else {
            val guard = CallGuard(generation, token)
            // A refused foreground (or no attached platform) counts as a refusal, and no owner is
            // set.
            if (!platform.startSession(guard)) {
                null
            } else {
                guard.also {
                    platform.owner = it
                }
            }
        }
    }
    // Both outcomes are logged.
    SipServiceKt.logMicForeground(context, "ACQUIRE", if (acquired != null) "OK" else "REFUSED")
    return acquired
}

/**
 * Re-applies the microphone foreground for [guard] (restoreState): only while the guard is open
 * and owns the foreground platform, or the platform has no owner and the guard takes it
 * (ForegroundPlatform.startSession marks the guard applied; microphoneWarning shows while it is not).
 */
internal fun restoreMicForeground(guard: CallGuard): Boolean {
    val platform = ProductSipService.foregroundPlatform
    return synchronized(platform) {
        val holder = platform.owner
        if (guard.isClosed() || (holder != null && holder !== guard)) {
            false
        } else {
            platform.startSession(guard).also { applied ->
                if (applied) {
                    platform.owner = guard
                }
            }
        }
    }
}
