package app.sip;

/**
 * The outcome of closing a SIP runtime (closeConnection): resultCode is the native stop result,
 * failureCode is nonzero when the close failed, in which case the runtime may be closed again.
 * -3 in both means the manager was already cancelled.
 */
public final class ProbeOutcome {
    public final int resultCode;
    public final int failureCode;

    public ProbeOutcome(int resultCode, int failureCode) {
        this.resultCode = resultCode;
        this.failureCode = failureCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getFailureCode() {
        return failureCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProbeOutcome)) {
            return false;
        }
        ProbeOutcome that = (ProbeOutcome) other;
        return resultCode == that.resultCode && failureCode == that.failureCode;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(resultCode) * 31 + Integer.hashCode(failureCode);
    }

    @Override
    public String toString() {
        return "ProbeOutcome(resultCode=" + resultCode + ", failureCode=" + failureCode + ")";
    }
}
