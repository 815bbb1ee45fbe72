/*
 * Keeps the state of a suspended DeletionTask.execute call: owner, mutex, client context, resumed
 * value and label. invokeSuspend stores the value, sets label's top bit and calls execute again
 * with this object.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class DeleteSuspendState extends ContinuationImpl {
    public Object owner;

    public Mutex mutex;

    public ProductClientContext unit;

    public Object result;

    public int label;

    public final DeletionTask this$0;

    public DeleteSuspendState(DeletionTask task, Continuation continuation) {
        super(continuation);
        this.this$0 = task;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
