package app.call;

public final class TransferCheckContinuation extends f2.i_2 implements m2.e_2 {
    public Object uiState;
    public final CallRecord record;

    public TransferCheckContinuation(CallRecord record, d2.c_2 continuation) {
        super(2, continuation);
        this.record = record;
    }

    @Override
    public final Object e(Object value, Object continuation) {
        CallUiState callUiState = (CallUiState) value;
        // Binds value through p to a fresh instance, then runs r on it.
        return ((TransferCheckContinuation) p((d2.c_2) continuation, callUiState)).r(Z1.n_2.a);
    }

    @Override
    public final Object r(Object result) {
        S.W_2.P(result);
        CallUiState callUiState = (CallUiState) this.uiState;
        CallRecord callRecord = callUiState.call;
        boolean matches = false;
        String token = callRecord != null ? callRecord.notificationToken : null;
        // The result is true when n2.j_2.b accepts the current call's token against record's
        // token. If the current call is null, its token is passed as null.
        if (n2.j_2.b(token, this.record.notificationToken)) {
            matches = true;
        } else if (callUiState.waitingCall == null) {
            matches = true;
        }
        return Boolean.valueOf(matches);
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object value) {
        // A new instance per value keeps each invocation's uiState separate.
        TransferCheckContinuation transferCheckContinuation = new TransferCheckContinuation(this.record, continuation);
        transferCheckContinuation.uiState = value;
        return transferCheckContinuation;
    }
}
