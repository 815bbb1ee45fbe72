package app.call;

import F2.LockHandle;
import app.flow.impl.FlowLambda;
import f2.ContinuationImpl;
import x1.AudioDeviceInfo2;
import x2.CoroutineScope;

public final class FetchContinuation extends ContinuationImpl {
    public AudioDeviceInfo2 plan;
    public LockHandle source;
    public AudioRouteManager config;
    public int resumeCount;
    public Object result;
    public int stateFlags;
    public CoroutineScope session;

    public final FlowLambda service;

    public FetchContinuation(FlowLambda service, d2.Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    /**
     * Stores the resumed result, sets the sign bit of stateFlags, then re-enters emitLatest with a
     * null argument and this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.service.emitLatest(null, this);
    }
}
