/*
 * Holds the suspended state of a coroutine stored as a two-argument function. On resumption it
 * records the value, sets the top bit of stateFlags and invokes that function again with null and
 * itself as the continuation.
 */
package app.call;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceBindContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final Function2 service;

    public ServiceBindContinuation(Function2 serviceBinder,
                                   Continuation continuation) {
        super(continuation);
        this.service = serviceBinder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return service.invoke(null, this);
    }
}
