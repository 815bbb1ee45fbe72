/*
 * Saves CallManager.reportIncomingCall's SipCallFrame in L$0 while it is suspended; invokeSuspend
 * flags a resume in label and calls that method back with this object.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dialer.SipCallFrame;

/** Continuation state for {@code CallManager.reportIncomingCall}. */
public final class UpdateContinuation extends ContinuationImpl {
    public SipCallFrame L$0;
    public int label;
    public Object result;
    public final CallManager this$0;

    /**
     * Accepts only a ContinuationImpl as the caller.
     */
    public UpdateContinuation(CallManager callManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportIncomingCall(null, null, 0, 0L, this);
    }
}
