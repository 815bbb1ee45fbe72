package app.sip;

/**
 * What submitting one request to the native runtime gave: status is the native call's return (0
 * taken, a reply frame follows), code the request's op, sequence the request id the reply frame
 * carries. All three must match for equality.
 */
public final class FrameResult {

    public final int status;

    public final int code;

    public final long sequence;

    public FrameResult(int status, int code, long sequence) {
        this.status = status;
        this.code = code;
        this.sequence = sequence;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrameResult)) {
            return false;
        }
        FrameResult frameResult = (FrameResult) other;
        return this.status == frameResult.status && this.code == frameResult.code && this.sequence == frameResult.sequence;
    }

    public final int hashCode() {
        return Long.hashCode(this.sequence) + ((Integer.hashCode(this.code) + (Integer.hashCode(this.status) * 31)) * 31);
    }

    public final String toString() {
        return "FrameResult(status=" + this.status + ", code=" + this.code + ", sequence=" + this.sequence + ")";
    }
}
