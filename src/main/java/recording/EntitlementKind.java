package recording;

/**
 * How an account may record: not at all, without an end, or until a date (RecordingEntitlement.expiry).
 */
public enum EntitlementKind {
    NONE,
    PERPETUAL,
    TIMED
}
