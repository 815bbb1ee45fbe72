package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended state of CallManager.deregister. Z$0 and L$0 hold its locals across
 * suspension.
 */
public final class ServiceSuspendContinuationA1 extends ContinuationImpl {

    public final /* synthetic */ CallManager service;
    public Object result;
    public int label;
    public boolean Z$0;
    public Object L$0;

    public ServiceSuspendContinuationA1(CallManager service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.service.deregister(false, this);
    }
}
