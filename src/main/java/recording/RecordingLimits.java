/*
 * Holds no fields: its limits are constants written into hashCode and toString, so every instance
 * describes the same values.
 */
package recording;

import app.coroutine.ColumnLayoutHelper;

/** Free-space thresholds (bytes) and timings. Hysteresis: start above minFreeToStartBytes, continue above minFreeToContinueBytes. */
public final class RecordingLimits {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingLimits)) {
            return false;
        }
        // Any two RecordingLimits are equal, since there is no state to compare.
        return true;
    }

    @Override
    public final int hashCode() {
        // Built only from constants, so every instance gets the same hash, as equals requires.
        int hashCode = ColumnLayoutHelper.hashLong(
                ColumnLayoutHelper.hashLong(
                        ColumnLayoutHelper.hashLong(Long.hashCode(67108864L) * 31, 31, 25165824L), 31, 5000L),
                31, 5000L);
        return Long.hashCode(30L) + hashCode;
    }

    @Override
    public final String toString() {
        return "RecordingLimits(minFreeToStartBytes=67108864, minFreeToContinueBytes=25165824, spaceCheckIntervalMs=5000, startTimeoutMs=5000, pacingMs=30)";
    }
}
