/*
 * Saves the suspended state of CallManager.reportCallEnded, keeping one CallUiState in L$0 across
 * the pause. invokeSuspend records the resume value, flags a resume and calls reportCallEnded
 * again with this object.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@code CallManager.reportCallEnded}. */
public final class ContactSyncContinuation extends ContinuationImpl {
    public CallUiState L$0;
    public int label;
    public Object result;
    public final CallManager this$0;

    public ContactSyncContinuation(CallManager callManager, Continuation continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportCallEnded(null, 0, this);
    }
}
