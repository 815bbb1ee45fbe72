package app.call;

public final class PendingCallContinuation extends f2.c_2 {
    public int label;
    public Object result;

    public PendingCallContinuation(d2.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The sign bit marks a resume of awaitBooleanResult, per the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return CallScreens.awaitBooleanResult(null, this);
    }
}
