package app.ui;

/**
 * Each resume stores the result and calls waitForNext again with this same object, so label
 * carries state from one call to the next.
 */
public final class RecordingSuspendContinuation extends f2.c_2 {
    public Object result;
    public int label;
    public final SuspendWaiter owner;

    public RecordingSuspendContinuation(SuspendWaiter waiter, f2.c_2 continuation) {
        this.owner = waiter;
        super(continuation);
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        this.owner.waitForNext(this);
        return e2.a_2.COROUTINE_SUSPENDED;
    }
}
