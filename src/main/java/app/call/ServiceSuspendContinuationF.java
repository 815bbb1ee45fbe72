/*
 * Keeps the label, result and two saved objects of CallRoute.routeToDevice between resumptions;
 * resuming re-enters routeToDevice with a null argument and this object, flagged by the label's
 * sign bit.
 */
package app.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceSuspendContinuationF extends ContinuationImpl {

    public int label;
    public Object L$0;
    public Object L$1;
    public Object result;
    public final /* synthetic */ CallRoute manager;

    public ServiceSuspendContinuationF(CallRoute manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.routeToDevice(null, this);
    }
}
