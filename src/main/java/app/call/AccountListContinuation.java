/*
 * Two-argument suspend lambda that takes a list and a continuation, does nothing with the list,
 * and finishes with Unit unless the value it resumes with carries a failure, which is rethrown.
 */
package app.call;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AccountListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public AccountListContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs it straight away with Unit, so
        // no state carries over between calls.
        return ((AccountListContinuation) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the Function2 shape. The list argument is not kept.
        return new AccountListContinuation(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
