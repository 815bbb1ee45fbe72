/*
 * Coroutine body that compares two captured strings and runs onMismatch when they differ. It never
 * suspends, so it completes in the same step it starts.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ValueChangeRunner extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String firstValue;

    public final String secondValue;

    public final Function0 onMismatch;

    public ValueChangeRunner(String firstValue, String secondValue, Function0 onMismatch, Continuation completion) {
        super(2, completion);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.onMismatch = onMismatch;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance for the given continuation and runs it straight away
        // with Unit.
        return ((ValueChangeRunner) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        String secondValue = this.secondValue;
        Function0 onMismatch = this.onMismatch;
        return new ValueChangeRunner(this.firstValue, secondValue, onMismatch, completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        ResultKt.throwOnFailure(suspendResult);
        // areEqual treats two nulls as equal: "a" and "b" trigger the callback, while two nulls or
        // two equal strings do not.
        if (!Intrinsics.areEqual(this.firstValue, this.secondValue)) {
            this.onMismatch.invoke();
        }
        return Unit.INSTANCE;
    }
}
