/*
 * Coroutine body that resets a form when clearOnStart is set. Two flags are set false through
 * CallScreens.setBooleanState, a third state is set to Boolean.FALSE and the text state is set to
 * the empty string. invoke builds a fresh copy through create and runs invokeSuspend directly. The
 * body contains no suspension point, so it finishes within that call and returns Unit.
 */
package app.ui;

import app.call.CallScreens;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class ResetFormCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean clearOnStart;
    public final MutableState passwordState;
    public final MutableState resetMransition;
    public final MutableState usernameState;
    public final MutableState valueState;

    public ResetFormCoroutine(boolean clearOnStart, MutableState usernameState, MutableState passwordState, MutableState resetMransition, MutableState valueState, Continuation continuation) {
        super(2, continuation);
        this.clearOnStart = clearOnStart;
        this.usernameState = usernameState;
        this.passwordState = passwordState;
        this.resetMransition = resetMransition;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // create copies the captured states into a new instance bound to the given continuation,
        // and that copy is the one that runs.
        ResetFormCoroutine coroutine = (ResetFormCoroutine) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFormCoroutine(this.clearOnStart, this.usernameState, this.passwordState, this.resetMransition, this.valueState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any state is touched.
        ResultKt.throwOnFailure(obj);
        // With clearOnStart false, the body does nothing and just returns Unit.
        if (this.clearOnStart) {
            CallScreens.setBooleanState(this.usernameState, false);
            CallScreens.setBooleanState(this.passwordState, false);
            this.resetMransition.setValue(Boolean.FALSE);
            this.valueState.setValue("");
        }
        return Unit.INSTANCE;
    }
}
