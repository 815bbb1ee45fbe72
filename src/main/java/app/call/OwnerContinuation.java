/*
 * Holds the suspended state of CallManager.connectAfterDelay between suspensions and re-enters
 * that method when it is resumed.
 */
package app.call;

import java.io.Serializable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public Serializable L$0;
    public Object result;
    public int label;
    public final CallManager this$0;

    public OwnerContinuation(CallManager callManager, Continuation continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as a resume, so connectAfterDelay goes on from label with
        // result. The null and 0L arguments only fill the parameter slots.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.connectAfterDelay(null, 0L, this);
    }
}
