/*
 * Carries SyncFlagController.updateEnabled across a suspension, holding a boolean in Z$0 and a
 * Mutex in L$0 beside the label and the resume value. On resume it sets label's sign bit and calls
 * updateEnabled again, passing this object.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/** Continuation state for {@code SyncFlagController.updateEnabled}. */
public final class ReconnectContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Mutex L$0;
    public int label;
    public Object result;
    public final SyncFlagController owner;

    public ReconnectContinuation(SyncFlagController syncFlagController, Continuation continuation) {
        super(continuation);
        this.owner = syncFlagController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateEnabled(false, this);
    }
}
