package app.ui;

import app.call.CallHistoryEntry;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Both kinds pass the second entry's startedAt first and the first entry's second to compareValues.
 */
public final class NameComparator implements Comparator {
    public final int kind;

    public NameComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                return ComparisonsKt.compareValues(((CallHistoryEntry)o2).startedAt, ((CallHistoryEntry)o).startedAt);
            }
            default: {
                return ComparisonsKt.compareValues(((CallHistoryEntry)o2).startedAt, ((CallHistoryEntry)o).startedAt);
            }
        }
    }
}
