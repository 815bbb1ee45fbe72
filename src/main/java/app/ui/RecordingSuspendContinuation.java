/*
 * Continuation frame for SuspendWaiter.waitForNext: on resumption it stores the result, sets the
 * sign bit of label and calls waitForNext again with itself, then reports COROUTINE_SUSPENDED
 * whatever that call returns.
 */
package app.ui;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendWaiter owner;

    public RecordingSuspendContinuation(SuspendWaiter waiter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = waiter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        this.owner.waitForNext(this);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
