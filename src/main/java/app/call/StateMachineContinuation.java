/*
 * Holds the suspended state of CallEndHelper.endActiveCall. Each resumption records the value in
 * result, sets the top bit of stateFlags and calls endActiveCall again with this object.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final CallEndHelper delegate;

    public StateMachineContinuation(CallEndHelper dialerPipeline,
                                    ContinuationImpl delegate) {
        super(delegate);
        this.delegate = dialerPipeline;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return delegate.endActiveCall(this);
    }
}
