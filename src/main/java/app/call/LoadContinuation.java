/*
 * Holds the suspended values of CallManager.handleTransferEvent: the SIP account manager, the
 * blind-transfer state and a string, with label and the last resume value. invokeSuspend flags a
 * resume and re-enters that method with this object.
 */
package app.call;

import app.sip.SipAccountManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code CallManager.handleTransferEvent}. */
public final class LoadContinuation extends ContinuationImpl {
    public SipAccountManager L$0;
    public BlindTransferState L$1;
    public String L$2;
    public int label;
    public Object result;
    public final CallManager this$0;

    public LoadContinuation(CallManager callManager, Continuation continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleTransferEvent(null, this);
    }
}
