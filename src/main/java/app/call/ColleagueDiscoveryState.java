/*
 * Snapshot of colleague discovery: the found peers, flags for searching, loaded, failed, offline,
 * refreshing and more results, and an optional error text. Equality and hashing cover all eight
 * fields, so two snapshots holding equal values compare equal.
 */
package app.call;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Colleague-discovery state; {@link #toString} prints only the list size and
 * the search flag.
 */
public final class ColleagueDiscoveryState {

    /**
     * Must not be null: toString and hashCode call methods on it directly, while equals compares
     * it null-safely.
     */
    public final List colleagues;

    public final boolean searching;

    public final boolean loaded;

    public final boolean failed;

    public final boolean offline;

    public final boolean refreshing;

    /**
     * May be null; hashCode maps null to 0, and equals treats two nulls as equal.
     */
    public final String errorMessage;

    public final boolean hasMore;

    public ColleagueDiscoveryState(List<ColleaguePeer> colleagues, boolean searching, boolean loaded, boolean failed, boolean offline, boolean refreshing, String errorMessage, boolean hasMore) {
        this.colleagues = colleagues;
        this.searching = searching;
        this.loaded = loaded;
        this.failed = failed;
        this.offline = offline;
        this.refreshing = refreshing;
        this.errorMessage = errorMessage;
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "ColleagueDiscoveryState(count=" + this.colleagues.size() + ", searching=" + this.searching + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColleagueDiscoveryState)) {
            return false;
        }
        ColleagueDiscoveryState colleagueDiscoveryState = (ColleagueDiscoveryState) other;
        return Intrinsics.areEqual(this.colleagues, colleagueDiscoveryState.colleagues) && this.searching == colleagueDiscoveryState.searching && this.loaded == colleagueDiscoveryState.loaded && this.failed == colleagueDiscoveryState.failed && this.offline == colleagueDiscoveryState.offline && this.refreshing == colleagueDiscoveryState.refreshing && Intrinsics.areEqual(this.errorMessage, colleagueDiscoveryState.errorMessage) && this.hasMore == colleagueDiscoveryState.hasMore;
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order as h = h*31 + next; e.g. a list hash h0 with searching
        // true gives h0*31 + 1231 after the first step, Boolean.hashCode(true) being 1231.
        int hashCode = ((((((((((this.colleagues.hashCode() * 31) + Boolean.hashCode(this.searching)) * 31) + Boolean.hashCode(this.loaded)) * 31) + Boolean.hashCode(this.failed)) * 31) + Boolean.hashCode(this.offline)) * 31) + Boolean.hashCode(this.refreshing)) * 31;
        String errorMessage = this.errorMessage;
        return ((hashCode + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31) + Boolean.hashCode(this.hasMore);
    }
}
