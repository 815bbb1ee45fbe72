/*
 * Keeps a suspended CallManager.applyAccountRegistration call's forceReload flag, resumed value
 * and label. invokeSuspend stores the value, sets label's top bit and calls
 * applyAccountRegistration again with this object.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadSuspendState extends ContinuationImpl {
    public boolean forceReload;

    public Object result;

    public int label;

    public final CallManager this$0;

    public ReloadSuspendState(CallManager callManager, Continuation continuation) {
        super(continuation);
        this.this$0 = callManager;
    }

    @Override
    public final Object invokeSuspend(Object invoke) {
        this.result = invoke;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyAccountRegistration(null, null, null, false, null, this);
    }
}
