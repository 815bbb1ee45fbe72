package recording;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/** Orders recording entries by their sort key, largest first. */
public final class DescendingComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast, so anything that is not a RecordingInfo throws
        // ClassCastException.
        return ComparisonsKt.compareValues(((RecordingInfo) second).timestampMs(), ((RecordingInfo) first).timestampMs());
    }
}
