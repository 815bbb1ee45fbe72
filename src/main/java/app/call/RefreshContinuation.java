/*
 * Keeps CallManager.runWatchdog's values across a suspension: one object in L$0 and a Mutex in
 * L$1. invokeSuspend records the result, flags a resume in label and calls runWatchdog with this
 * object.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/** Continuation state for {@code CallManager.runWatchdog}. */
public final class RefreshContinuation extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public int label;
    public Object result;
    public final CallManager owner;

    public RefreshContinuation(CallManager callManager, Continuation continuation) {
        super(continuation);
        this.owner = callManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runWatchdog(null, this);
    }
}
