package app.ui;

import e2.CoroutineSingletons;
import f2.SuspendLambda;
import Z1.Unit;

public final class StateCollectorAction
implements L.f_2 {
    public final X.Y_2 state;
    public final X.Y_2 result;

    public StateCollectorAction(X.Y_2 state, X.Y_2 result) {
        this.state = state;
        this.result = result;
    }

    @Override
    public final Object a(L.e_2 scope, SuspendLambda suspendLambda) {
        // Returns COROUTINE_SUSPENDED unchanged so the caller suspends; any other result is
        // replaced by Unit.
        X.Y_2 mutableState = this.result;
        Object object = x2.A_2.i(new AudioState(this.state, scope, mutableState, null), suspendLambda);
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
