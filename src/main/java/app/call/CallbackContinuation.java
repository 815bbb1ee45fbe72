package app.call;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine state for a suspend function (a Function2 taking its argument and this continuation).
 * It is resumed through owner.
 */
public final class CallbackContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Function2 owner;

    public CallbackContinuation(Function2 suspendAction, Continuation continuation) {
        super(continuation);
        this.owner = suspendAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call to invoke as a resumption of owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
