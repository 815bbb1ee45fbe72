package app.call;

/**
 * Mutable holder for a pending call. Nothing here keeps its fields consistent with each other.
 */
public final class PendingCallRecord {
    public Z1.g_2 job;
    public Long generation;
    public CallHistoryEntry call;
    public long timestamp;
    public boolean resolved;
}
