/*
 * Coroutine body that sets a boolean MutableState to false through CallScreens.setBooleanState. It
 * has no suspension point, so it completes in a single step once started.
 */
package app.ui;

import app.call.CallScreens;
import app.call.CallStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;

public final class DismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $visibleState;

    public DismissCoroutine(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$visibleState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ((DismissCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissCoroutine(this.$visibleState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failed result, before the state is
        // touched.
        ResultKt.throwOnFailure(obj);
        CallScreens.setBooleanState(this.$visibleState, false);
        return Unit.INSTANCE;
    }
}
