package core

import android.os.SystemClock

/**
 * When ProductSipService's registration watchdog should next refresh the registration. While an
 * account should be registered but is not, on a usable network and outside a call, the refresh
 * is due at the end of the current window; each window is twice as long as the one before, from
 * one minute up to fifteen. [windowStart] and [windowEnd] (elapsed realtime) are -1 while no
 * window is open.
 */
class CallWakeScheduler {
    @JvmField
    var windowStart: Long = -1L

    @JvmField
    var windowEnd: Long = -1L

    /**
     * -1 when no watchdog is needed (nothing to register, already registered, no usable network or
     * a call in progress; the window closes), 0 when the refresh is due now (the next window opens
     * at once, so the refresh happens once per window), otherwise the milliseconds until it is due.
     */
    fun retryDelayMillis(attempting: Boolean, registered: Boolean, available: Boolean, onCall: Boolean): Long {
        if (!attempting || registered || !available || onCall) {
            windowStart = -1L
            windowEnd = -1L
            return -1L
        }
        val now = SystemClock.elapsedRealtime()
        if (windowStart < 0L || windowEnd < windowStart) {
            windowStart = now
            windowEnd = now + FIRST_WINDOW_MS
            return FIRST_WINDOW_MS
        }
        if (now < windowEnd) {
            return windowEnd - now
        }
        val next = ((windowEnd - windowStart) * 2L).coerceIn(FIRST_WINDOW_MS, MAX_WINDOW_MS)
        windowStart = now
        windowEnd = now + next
        return 0L
    }

    companion object {
        const val FIRST_WINDOW_MS = 60_000L
        const val MAX_WINDOW_MS = 15 * 60_000L
    }
}
