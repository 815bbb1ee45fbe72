package recording;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Device-wide recording state that outlives the accounts: whether recording was ever available
 * here (so the library and playback of recordings made then stay reachable), and a trusted clock for
 * the entitlement dates. Neither unlocks recording by itself: that still takes an unlocked account
 * whose date holds (ProductSipUiState.isRecordingValidFor).
 */
public final class RecordingEntitlements {
    private static final String PREFS = "recording-entitlements-v1";
    private static final String KEY_EVER_AVAILABLE = "ever_available";
    private static final String KEY_TIME_FLOOR = "trusted_time_floor_ms";
    /** The stored floor is rewritten only when it has fallen this far behind. */
    private static final long FLOOR_STEP_MS = 60000L;

    public final SharedPreferences prefs;
    public volatile boolean everAvailable;
    private long timeFloorMs;

    public RecordingEntitlements(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.everAvailable = this.prefs.getBoolean(KEY_EVER_AVAILABLE, false);
        this.timeFloorMs = this.prefs.getLong(KEY_TIME_FLOOR, 0L);
    }

    /**
     * The current time for entitlement checks: the wall clock, but never earlier than the latest
     * time this device has already reported. Setting the clock back therefore cannot move an
     * expired date back into validity.
     */
    public final synchronized long trustedTimeMs() {
        long now = System.currentTimeMillis();
        long floor = this.timeFloorMs;
        if (now <= floor) {
            return floor;
        }
        this.timeFloorMs = now;
        if (now - this.prefs.getLong(KEY_TIME_FLOOR, 0L) >= FLOOR_STEP_MS) {
            this.prefs.edit().putLong(KEY_TIME_FLOOR, now).apply();
        }
        return now;
    }

    /**
     * Called when an account audit found at least one account entitled to record: from then on
     * recording counts as having been available on this device.
     */
    public final synchronized void markChanged() {
        if (!this.everAvailable) {
            this.everAvailable = true;
            this.prefs.edit().putBoolean(KEY_EVER_AVAILABLE, true).apply();
        }
    }
}
