package app.call;

import app.dialer.SipCallFrame;

/** Continuation state for {@code CallManager.reportIncomingCall}. */
public final class UpdateContinuation extends f2.c_2 {
    public SipCallFrame L$0;
    public int label;
    public Object result;
    public final CallManager this$0;

    public UpdateContinuation(CallManager callManager, f2.c_2 continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The sign bit in label marks a resume of reportIncomingCall, per the Kotlin coroutine
        // convention. The frame is kept in L$0.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportIncomingCall(null, null, 0, 0L, this);
    }
}
