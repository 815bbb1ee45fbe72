/*
 * Coroutine body whose only effect is setting the captured state to false through
 * CallScreens.setBooleanState. invoke builds a copy with create and runs invokeSuspend directly,
 * so each run writes the state once and never suspends.
 */
package app.ui;

import app.call.CallScreens;
import app.call.CallStateKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

// Clears the flag held in state when launched.
public final class ScrollToTopAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Every copy made by create shares this same MutableState, so all runs write to one flag.
     */
    public final MutableState state;

    public ScrollToTopAction(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Runs invokeSuspend once on a fresh copy made by create, then returns unit.
        ScrollToTopAction scrollToTopAction = (ScrollToTopAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scrollToTopAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollToTopAction(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result. Otherwise the write below always runs.
        ResultKt.throwOnFailure(obj);
        CallScreens.setBooleanState(this.state, false);
        return Unit.INSTANCE;
    }
}
