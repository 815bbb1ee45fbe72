package app.ui;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;

public final class StateCollectorAction
implements L.f_2 {
    public final X.Y_2 state;
    public final X.Y_2 result;

    public StateCollectorAction(X.Y_2 state, X.Y_2 result) {
        this.state = state;
        this.result = result;
    }

    @Override
    public final Object a(L.e_2 scope, Continuation suspendLambda) {
        // Returns COROUTINE_SUSPENDED unchanged so the caller suspends; any other result is
        // replaced by Unit.
        X.Y_2 mutableState = this.result;
        Object object = CoroutineScopeKt.coroutineScope(new AudioState(this.state, scope, mutableState, null), suspendLambda);
        return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
    }
}
