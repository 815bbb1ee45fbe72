package app.call;

import app.sip.SipAccountManager;

/** Continuation state for {@code CallManager.handleTransferEvent}. */
public final class LoadContinuation extends f2.c_2 {
    public SipAccountManager L$0;
    public BlindTransferState L$1;
    public String L$2;
    public int label;
    public Object result;
    public final CallManager this$0;

    public LoadContinuation(CallManager callManager, f2.c_2 continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume of handleTransferEvent, per the Kotlin coroutine
        // convention.
        return CallManager.handleTransferEvent(this.this$0, null, this);
    }
}
