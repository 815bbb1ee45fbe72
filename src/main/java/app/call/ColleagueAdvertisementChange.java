/*
 * Value object that pairs an optional colleague id with a change kind and the colleague's
 * configuration, compared field by field.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class ColleagueAdvertisementChange {
    public final AdvertisementChangeType changeType;
    public final ColleagueConfig config;
    public final String colleagueId;

    /**
     * Only config is null-checked, so colleagueId may be null; equals treats two null ids as equal
     * and hashCode counts a null id as 0.
     */
    public ColleagueAdvertisementChange(String colleagueId, AdvertisementChangeType changeType, ColleagueConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.colleagueId = colleagueId;
        this.changeType = changeType;
        this.config = config;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColleagueAdvertisementChange)) {
            return false;
        }
        ColleagueAdvertisementChange colleagueAdvertisementChange = (ColleagueAdvertisementChange) obj;
        return Intrinsics.areEqual(this.colleagueId, colleagueAdvertisementChange.colleagueId) && this.changeType == colleagueAdvertisementChange.changeType && Intrinsics.areEqual(this.config, colleagueAdvertisementChange.config);
    }

    public final int hashCode() {
        String id = this.colleagueId;
        // Standard 31-multiplier chain in the order id, changeType, config; with a null id it is
        // (0*31 + changeType hash)*31 + config hash.
        return this.config.hashCode() + ((this.changeType.hashCode() + ((id == null ? 0 : id.hashCode()) * 31)) * 31);
    }

    public final String toString() {
        // Prints only the change type and leaves out the id and the configuration.
        return "ColleagueAdvertisementChange(" + this.changeType + ")";
    }
}
