package app.call;

/**
 * One outgoing call start held by SipRequestCache: the dialled number (targetId), the wall-clock
 * start (lineId, positive), the elapsedRealtime start (callId), the request id of the native dial
 * once it is known (attemptId, 0 until bound) and the account the call was placed as
 * (description, null for the primary account). Immutable; binding an id makes a new instance.
 */
public final class SipRequest {
    public final String targetId;
    public final long lineId;
    public final long callId;
    public final long attemptId;
    public final String description;

    public SipRequest(String targetId, long lineId, long callId, long attemptId, String description) {
        this.targetId = targetId;
        this.lineId = lineId;
        this.callId = callId;
        this.attemptId = attemptId;
        this.description = description;
    }
}
