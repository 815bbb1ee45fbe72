/*
 * A mutable record of a pending call's job, entry and status.
 */
package app.call;

import kotlin.Pair;

public final class PendingCallRecord {
    public Pair job;
    public Long generation;
    public CallHistoryEntry call;
    public long timestamp;
    public boolean resolved;
}
