/*
 * Holds the label and last resumed result for updateRoutes, which takes this continuation as its
 * only argument.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Keeps the suspended state of CallRoute.updateRoutes between resumptions.
 */
public final class PolicySuspendContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final /* synthetic */ CallRoute manager;

    public PolicySuspendContinuation(CallRoute manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells updateRoutes it is being resumed with this object rather than called
        // fresh, so it continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.manager.updateRoutes(this);
    }
}
