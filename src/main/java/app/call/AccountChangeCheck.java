/*
 * A coroutine lambda that takes a ProductSipUiState and yields a Boolean saying whether that
 * state's call carries a different notification token than the CallUiState captured at
 * construction. invoke builds a fresh instance through create, stores the argument in L$0 and runs
 * invokeSuspend at once, so each call works on its own copy.
 */
package app.call;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AccountChangeCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the ProductSipUiState handed to invoke, read back by invokeSuspend.
     */
    public Object L$0;
    public final /* synthetic */ CallUiState callViewModel;

    public AccountChangeCheck(CallUiState callViewModel, Continuation continuation) {
        super(2, continuation);
        this.callViewModel = callViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProductSipUiState productSipUiState = (ProductSipUiState) obj;
        AccountChangeCheck check = (AccountChangeCheck) create(productSipUiState, (Continuation) obj2);
        return check.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AccountChangeCheck check = new AccountChangeCheck(this.callViewModel, continuation);
        check.L$0 = obj;
        return check;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CallUiState call = ((ProductSipUiState) this.L$0).call;
        Object token = call != null ? call.notificationToken : null;
        // A state with no call gives a null token, so the result is false only when the captured
        // token is also null; e.g. captured token "a" against a state with no call gives true.
        return Boolean.valueOf(!Intrinsics.areEqual(token, this.callViewModel.notificationToken));
    }
}
