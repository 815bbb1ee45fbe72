/*
 * Keeps a suspended Function2 call's resumed value and label. invokeSuspend stores the value, sets
 * label's top bit, then invokes the function again with null and this object.
 */
package app.call;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshSuspendState extends ContinuationImpl {
    public Object result;

    public int label;

    public final Function2 this$0;

    public RefreshSuspendState(Function2 action, Continuation continuation) {
        super(continuation);
        this.this$0 = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
