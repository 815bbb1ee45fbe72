package app.call;

import app.flow.impl.SuspendAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine state for SuspendAction.execute. It is resumed through owner.
 */
public final class CallbackContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendAction owner;

    public CallbackContinuation(SuspendAction suspendAction, Continuation continuation) {
        super(continuation);
        this.owner = suspendAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call to execute as a resumption of owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
