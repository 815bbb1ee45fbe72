package app.call;

import S.W_2;
import Z1.Unit;
import d2.Continuation;
import f2.SuspendLambda;
import m2.Function2;
import n2.Intrinsics;

/**
 * Predicate over each ProductSipUiState. It yields the negated comparison of that state's call
 * token with callViewModel.token.
 */
public final class AccountChangeCheck extends SuspendLambda implements Function2 {

    public Object L$0;
    public final /* synthetic */ CallUiState callViewModel;

    public AccountChangeCheck(CallUiState callViewModel, Continuation continuation) {
        super(2, continuation);
        this.callViewModel = callViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProductSipUiState productSipUiState = (ProductSipUiState) obj;
        AccountChangeCheck check = (AccountChangeCheck) p((Continuation) obj2, productSipUiState);
        return check.invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation p(Continuation continuation, Object obj) {
        AccountChangeCheck check = new AccountChangeCheck(this.callViewModel, continuation);
        check.L$0 = obj;
        return check;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        W_2.P(obj);
        CallUiState call = ((ProductSipUiState) this.L$0).call;
        // A state without a call contributes a null token to the comparison.
        Object token = call != null ? call.token : null;
        return Boolean.valueOf(!Intrinsics.b(token, this.callViewModel.token));
    }
}
