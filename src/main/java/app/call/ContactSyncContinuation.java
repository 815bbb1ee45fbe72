package app.call;

/** Continuation state for {@code CallManager.reportCallFailure}. */
public final class ContactSyncContinuation extends f2.c_2 {
    public CallUiState L$0;
    public int label;
    public Object result;
    public final CallManager this$0;

    public ContactSyncContinuation(CallManager callManager, f2.c_2 continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // Per the Kotlin coroutine convention, the sign bit in label marks this frame as resuming
        // rather than as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportCallFailure(null, 0, this);
    }
}
