/*
 * Runs as a coroutine body that writes false to $reviewSuccess$delegate when the captured state is
 * NumberCheckState.CONFIRMED, and does nothing for any other state. There is no suspension point,
 * so the body completes within the single invokeSuspend call.
 */
package app.ui;

import app.call.NumberCheckState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class ResetConfirmationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NumberCheckState $state;
    public final MutableState $reviewSuccess$delegate;

    public ResetConfirmationCoroutine(NumberCheckState status, MutableState success, Continuation completion) {
        super(2, completion);
        this.$state = status;
        this.$reviewSuccess$delegate = success;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        // Each invoke builds a fresh instance bound to the new completion and runs it with Unit. create
        // ignores the scope argument.
        ResetConfirmationCoroutine coroutine = (ResetConfirmationCoroutine) create(scope, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance keeps the same state and MutableState holder, so every instance writes
        // to one shared holder.
        return new ResetConfirmationCoroutine(this.$state, this.$reviewSuccess$delegate, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed $result is rethrown here, before any state is written.
        ResultKt.throwOnFailure($result);
        if (this.$state == NumberCheckState.CONFIRMED) {
            this.$reviewSuccess$delegate.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
