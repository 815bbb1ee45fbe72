/*
 * Resuming calls applyRoute again with a null endpoint and this object; the sign bit put on label
 * marks the call as a resumption, so the saved state is used.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended state of CallRoute.applyRoute. L$0 holds the endpoint across
 * suspension.
 */
public final class ServiceSuspendContinuationE extends ContinuationImpl {

    public int label;
    public Object result;
    public AudioEndpoint L$0;
    public final /* synthetic */ CallRoute manager;

    public ServiceSuspendContinuationE(CallRoute manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.applyRoute(null, this);
    }
}
