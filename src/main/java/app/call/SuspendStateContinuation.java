/*
 * Keeps a spilled value and a Mutex across suspension of CallRoute.verifyAfterDelay. On resume it
 * stores the outcome, sets label's sign bit and calls verifyAfterDelay again with itself.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendStateContinuation extends ContinuationImpl {

    public Object spilled;

    public Mutex mutex;

    public Object result;

    public final CallRoute route;

    public int label;

    public SuspendStateContinuation(CallRoute callRoute, ContinuationImpl continuation) {
        super(continuation);
        this.route = callRoute;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.route.verifyAfterDelay(this);
    }
}
