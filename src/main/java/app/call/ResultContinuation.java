package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CallRoute callRoute;

    public ResultContinuation(CallRoute callRoute, Continuation continuation) {
        super(continuation);
        this.callRoute = callRoute;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        // Calls findPreferred(false, ...) again with this object as continuation after storing
        // the result.
        return this.callRoute.findPreferred(false, this);
    }
}
