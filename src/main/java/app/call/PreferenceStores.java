/*
 * Pairs a required SharedPreferences with a second store; only preferences is null-checked, so
 * fallbackPreferences may be null.
 */
package app.call;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStores {

    public final SharedPreferences preferences;
    public final SharedPreferences fallbackPreferences;

    public PreferenceStores(SharedPreferences preferences, SharedPreferences fallbackPreferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
        this.fallbackPreferences = fallbackPreferences;
    }
}
