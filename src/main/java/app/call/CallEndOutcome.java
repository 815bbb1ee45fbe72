/*
 * Seven constants naming the outcomes a call-end or answer attempt reports.
 */
package app.call;

public enum CallEndOutcome {
    OK,
    STALE,
    STATE_UNKNOWN,
    END_PERMISSION,
    SIP_END_FAILED,
    MANAGED_END_FAILED,
    ANSWER_FAILED
}
