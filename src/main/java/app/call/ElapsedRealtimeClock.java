/*
 * Supplies SystemClock.elapsedRealtime, in milliseconds since boot including deep sleep, as a
 * LongSupplier.
 */
package app.call;

import android.os.SystemClock;

import java.util.function.LongSupplier;

public final class ElapsedRealtimeClock implements LongSupplier {
    @Override
    public final long getAsLong() {
        return SystemClock.elapsedRealtime();
    }
}
