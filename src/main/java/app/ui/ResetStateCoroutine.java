package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

/**
 * When invokeSuspend runs it sets stateHolder to null; super(2, ...) matches the two-argument invoke().
 */
public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final MutableState stateHolder;
    
    public ResetStateCoroutine(final MutableState stateHolder, final Continuation continuation) {
        super(2, continuation);
        this.stateHolder = stateHolder;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CoroutineScope scope = (CoroutineScope)o;
        // Each invoke() call builds a new instance through create with the given continuation, then runs invokeSuspend
        // on it with the unit value.
        final ResetStateCoroutine coroutine = (ResetStateCoroutine)this.create(scope, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ResetStateCoroutine(this.stateHolder, continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        this.stateHolder.setValue(null);
        return Unit.INSTANCE;
    }
}
