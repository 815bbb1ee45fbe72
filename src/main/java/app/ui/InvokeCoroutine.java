/*
 * Coroutine body that reads whatever Function0 the MutableState holds at the moment it runs and
 * calls it. The callback used is therefore the latest one stored, not one captured when the
 * coroutine was built.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;

public final class InvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $valueState;

    public InvokeCoroutine(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$valueState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ((InvokeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the state reference is copied, so every copy reads the same state.
        return new InvokeCoroutine(this.$valueState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((Function0) this.$valueState.getValue()).invoke();
        return Unit.INSTANCE;
    }
}
