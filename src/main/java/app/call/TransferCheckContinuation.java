package app.call;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TransferCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object uiState;
    public final CallUiState record;

    public TransferCheckContinuation(CallUiState record, Continuation continuation) {
        super(2, continuation);
        this.record = record;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ProductSipUiState callUiState = (ProductSipUiState) value;
        // Binds value through create to a fresh instance, then runs invokeSuspend on it.
        return ((TransferCheckContinuation) create(callUiState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ProductSipUiState callUiState = (ProductSipUiState) this.uiState;
        CallUiState callRecord = callUiState.call;
        boolean matches = false;
        String token = callRecord != null ? callRecord.notificationToken : null;
        // The result is true when Intrinsics.areEqual accepts the current call's token against
        // record's token. If the current call is null, its token is passed as null.
        if (Intrinsics.areEqual(token, this.record.notificationToken)) {
            matches = true;
        } else if (callUiState.waitingCall == null) {
            matches = true;
        }
        return Boolean.valueOf(matches);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per value keeps each invocation's uiState separate.
        TransferCheckContinuation transferCheckContinuation = new TransferCheckContinuation(this.record, continuation);
        transferCheckContinuation.uiState = value;
        return transferCheckContinuation;
    }
}
