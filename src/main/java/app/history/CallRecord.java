package app.history;

/**
 * One call as the history names it: the call's generation and the time it occurred, and its end
 * code (1..10 are the codes with a text of their own, see CallManager.displayNameFor).
 */
public final class CallRecord {
    public final long generation;
    public final long occurredAtMs;
    public final int code;

    public CallRecord(long generation, long occurredAtMs, int code) {
        this.generation = generation;
        this.occurredAtMs = occurredAtMs;
        this.code = code;
    }
}
