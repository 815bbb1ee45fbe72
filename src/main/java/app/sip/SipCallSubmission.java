/*
 * Pairs an integer result code with a request id for one call submission, compared by value over
 * both fields.
 */
package app.sip;

public final class SipCallSubmission {

    public final int result;

    public final long requestId;

    public SipCallSubmission(int result, long requestId) {
        this.result = result;
        this.requestId = requestId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SipCallSubmission)) {
            return false;
        }
        SipCallSubmission sipCallSubmission = (SipCallSubmission) other;
        if (this.result != sipCallSubmission.result || this.requestId != sipCallSubmission.requestId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes the result's hash times 31 plus the requestId's hash; for example, result 2 and
        // requestId 5 give 2*31 + 5 = 67.
        return Long.hashCode(this.requestId) + (Integer.hashCode(this.result) * 31);
    }

    public final String toString() {
        return "SipCallSubmission(result=" + this.result + ", requestId=" + this.requestId + ")";
    }
}
