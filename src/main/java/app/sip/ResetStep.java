/*
 * A coroutine body that rethrows any failure carried in its resume value and otherwise calls the
 * manager's failWith with a fixed code. It returns whatever failWith returns.
 */
package app.sip;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStep extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SipAccountManager manager;

    public ResetStep(SipAccountManager sipAccountManager, Continuation completion) {
        super(2, completion);
        this.manager = sipAccountManager;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh step for the same manager and runs it at once with Unit. No scope state
        // is kept.
        return ((ResetStep) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetStep(this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value throws here, so failWith is not reached.
        ResultKt.throwOnFailure(result);
        SipRuntimeState defaultStatus = SipAccountManager.DEFAULT_STATUS;
        return this.manager.failWith(-2147483644);
    }
}
