package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DisposeEffect
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final s0.u_2 cancellable;
    public final O0.Z0_2 callback;

    public DisposeEffect(boolean enabled, s0.u_2 cancellable, O0.Z0_2 callback, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.cancellable = cancellable;
        this.callback = callback;
    }

    /**
     * Builds a fresh instance for this scope and runs it once; the result of invokeSuspend is
     * ignored and Unit is returned.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope scope = (CoroutineScope) object;
        DisposeEffect effect = (DisposeEffect) this.create(scope, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        s0.u_2 cancellable = this.cancellable;
        O0.Z0_2 callback = this.callback;
        return new DisposeEffect(this.enabled, cancellable, callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // When enabled is false, nothing runs; a null callback is skipped while the cancellable is
        // still handled.
        if (this.enabled) {
            s0.u_2.a(this.cancellable);
            O0.Z0_2 callback = this.callback;
            if (callback != null) {
                ((O0.x0_2) callback).b();
            }
        }
        return Unit.INSTANCE;
    }
}
