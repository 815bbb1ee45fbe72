/*
 * Chooses which routing flag of InternalNumbers applyTo changes.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public enum RouteMode {
    CITY,
    EXTENSION;

    /**
     * CITY uses mask 119 (0x77), which clears only bit 8, so cityRouted becomes enable; EXTENSION
     * uses 111 (0x6F), which clears only bit 0x10, so extensionRouted becomes enable. All other
     * fields keep their values.
     */
    public final InternalNumbers applyTo(InternalNumbers base, boolean enable) {
        Intrinsics.checkNotNullParameter(base, "values");
        if (this == CITY) {
            return InternalNumbers.copy(base, false, null, null, enable, false, null, false, 119);
        }
        return InternalNumbers.copy(base, false, null, null, false, enable, null, false, 111);
    }
}
