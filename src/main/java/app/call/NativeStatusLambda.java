/*
 * Coroutine body that calls NativeSipBridge.audioRecover once and returns its result. It captures
 * nothing, so create just makes a new instance.
 */
package app.call;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NativeStatusLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public NativeStatusLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((NativeStatusLambda) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NativeStatusLambda(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before the native call runs.
        ResultKt.throwOnFailure(result);
        return NativeSipBridge.audioRecover();
    }
}
