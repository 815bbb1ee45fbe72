/*
 * Pairs a map from entry id to its recordings with a list of orphans, using value equality over
 * both. hasEntryIn tells whether any id in a range is mapped. entriesFor returns a non-null list
 * for any id.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class RecordingHistoryIndex {
    public final Map byEntry;
    public final List orphans;

    public RecordingHistoryIndex(Map byEntry, List orphans) {
        this.byEntry = byEntry;
        this.orphans = orphans;
    }

    /**
     * Index with no mapped entries and no orphans.
     */
    public RecordingHistoryIndex() {
        this(MapsKt.emptyMap(), CollectionsKt.emptyList());
    }

    public final boolean hasEntryIn(IntRange range) {
        // An empty range returns false without iterating; otherwise the loop stops at the first
        // mapped id. For example, 5..9 with only 7 mapped returns true after checking 5, 6 and 7.
        if ((Object) range instanceof Collection && ((Collection) (Object) range).isEmpty()) {
            return false;
        } else {
            Iterator iterator = range.iterator();

            while (iterator.hasNext()) {
                int entryId = ((IntIterator) iterator).nextInt();
                if (byEntry.containsKey(entryId)) {
                    return true;
                }
            }

            return false;
        }
    }

    public final List entriesFor(int entryId) {
        // An id that is not mapped yields an empty list rather than null.
        List entries = (List) byEntry.get(entryId);
        List result = entries;
        if (entries == null) {
            result = CollectionsKt.emptyList();
        }

        return result;
    }

    @Override
    public final String toString() {
        return "RecordingHistoryIndex(byEntry=" + byEntry + ", orphans=" + orphans + ")";
    }

    @Override
    public final int hashCode() {
        // The hash combines both fields with factor 31, matching equals, which compares both.
        return byEntry.hashCode() * 31 + orphans.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RecordingHistoryIndex)) {
            return false;
        } else {
            RecordingHistoryIndex index = (RecordingHistoryIndex) other;
            if (!Intrinsics.areEqual(byEntry, index.byEntry)) {
                return false;
            } else {
                return Intrinsics.areEqual(orphans, index.orphans);
            }
        }
    }
}
