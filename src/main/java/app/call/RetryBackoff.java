/*
 * Computes how long to wait before a retry. The first qualifying call opens a window, and the
 * delay runs until ten minutes after the window start or after blockedUntil, whichever is later.
 * Synchronized, so callers sharing an instance see one window.
 */
package app.call;

import android.os.SystemClock;

public final class RetryBackoff {
    public long blockedUntil;
    public long windowStart = -1L;

    public final synchronized long retryDelayMillis(boolean z, boolean z2, boolean z3, boolean z4) {
        // z false or z2 true closes the window and returns -1, meaning no delay applies.
        if (!z || z2) {
            this.windowStart = -1L;
            return -1L;
        }
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        if (this.windowStart == -1) {
            this.windowStart = jElapsedRealtime;
        }
        // Returning -1 here leaves the window open. Example: window start 1,000,000, blockedUntil
        // 0, now 1,300,000 gives a delay of 300,000 ms.
        if (!z3 || z4) {
            return -1L;
        }
        // Ten minutes after the window start, or after blockedUntil when that is later.
        long j = this.windowStart + 600000L;
        long j2 = this.blockedUntil;
        return Math.max(0L, (j2 != -1L ? Math.max(j, j2 + 600000L) : j) - jElapsedRealtime);
    }
}
