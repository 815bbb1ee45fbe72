/*
 * Coroutine body that sets the captured MutableState to null. It has no suspension points, so it
 * finishes in one step once started.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearValueSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState target;

    public ClearValueSuspend(MutableState target, Continuation completion) {
        super(2, completion);
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit as
        // the resume value.
        return ((ClearValueSuspend) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new ClearValueSuspend(this.target, completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        // Rethrows if the coroutine was resumed with a failure, so the state is cleared only on a
        // normal start.
        ResultKt.throwOnFailure(suspendResult);
        this.target.setValue(null);
        return Unit.INSTANCE;
    }
}
