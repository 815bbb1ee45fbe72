/*
 * Groups a CallAccounts value with an entry list, an unlocked set and an until map. equals and
 * hashCode compare all four by value, so snapshots built from equal but distinct collections are
 * equal. The fields are final, but the collections themselves are mutable, so changing one after
 * the snapshot is used as a hash key changes its hash.
 */
package app.call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class RecordingAccountSnapshot {
    public final CallAccounts calls;
    public final ArrayList entries;
    public final LinkedHashSet unlocked;
    public final LinkedHashMap until;

    public RecordingAccountSnapshot(CallAccounts calls, ArrayList entries, LinkedHashSet unlocked, LinkedHashMap until) {
        this.calls = calls;
        this.entries = entries;
        this.unlocked = unlocked;
        this.until = until;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingAccountSnapshot)) {
            return false;
        }
        RecordingAccountSnapshot recordingAccountSnapshot = (RecordingAccountSnapshot) obj;
        return this.calls.equals(recordingAccountSnapshot.calls) && this.entries.equals(recordingAccountSnapshot.entries) && this.unlocked.equals(recordingAccountSnapshot.unlocked) && this.until.equals(recordingAccountSnapshot.until);
    }

    public final int hashCode() {
        // Folds calls, entries, unlocked and until in that order with multiplier 31. For example,
        // with an empty list (hash 1), an empty set and an empty map (hash 0), the result is 29791
        // * calls.hashCode() + 961.
        return this.until.hashCode() + ((this.unlocked.hashCode() + ((this.entries.hashCode() + (this.calls.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        CallAccounts callAccounts = this.calls;
        ArrayList arrayList = this.entries;
        LinkedHashSet linkedHashSet = this.unlocked;
        LinkedHashMap linkedHashMap = this.until;
        StringBuilder sb = new StringBuilder("RecordingAccountSnapshot(calls=");
        sb.append(callAccounts);
        sb.append(", entries=");
        sb.append(arrayList);
        sb.append(", unlocked=");
        sb.append(linkedHashSet);
        sb.append(", until=");
        sb.append(linkedHashMap);
        sb.append(")");
        return sb.toString();
    }
}
