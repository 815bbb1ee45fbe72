package app.ui;

import d2.Continuation;
import f2.SuspendLambda;
import m2.Function2;
import x2.CoroutineScope;
import Z1.Unit;

public final class DisposeEffect
extends SuspendLambda
implements Function2 {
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
        DisposeEffect effect = (DisposeEffect) this.p((Continuation) object2, scope);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation continuation, Object object) {
        s0.u_2 cancellable = this.cancellable;
        O0.Z0_2 callback = this.callback;
        return new DisposeEffect(this.enabled, cancellable, callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        S.W_2.P(object);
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
