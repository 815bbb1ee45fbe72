/*
 * A coroutine lambda that reacts to a DisconnectCause by marking the call route initialized and,
 * when the route permits it, invoking its hangUp action. The cause itself is not read in the body.
 */
package app.call;

import android.telecom.DisconnectCause;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CallDisconnectLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CallRoute call;

    public CallDisconnectLambda(CallRoute call, Continuation completion) {
        super(2, completion);
        this.call = call;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        DisconnectCause cause = (DisconnectCause) p1;
        // invoke creates a fresh instance bound to the given continuation and runs its body at
        // once, returning Unit instead of a suspension marker.
        CallDisconnectLambda lambda = (CallDisconnectLambda) this.create(cause, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CallDisconnectLambda(call, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure carried by the resumed result before state is changed.
        ResultKt.throwOnFailure(obj);
        // Marked initialized on every run. hangUp runs only while the manager is not
        // released and enabledFlow currently yields true.
        this.call.initialized = true;
        if (!this.call.released && ((Boolean) this.call.enabledFlow.invoke()).booleanValue()) {
            this.call.hangUp.invoke();
        }
        return Unit.INSTANCE;
    }
}
