package app.ui;

import app.call.AccountStartLink;
import app.call.CallManager;
import app.call.ProductSipUiState;
import app.call.ResultKind;
import app.call.SipEvent;

/**
 * p() builds a fresh copy bound to a new continuation. e() creates that copy and immediately runs
 * r() on it.
 */
public final class SyncSubscriptionAction extends f2.i_2 implements m2.e_2 {
    public final AccountStartLink repository;
    public final SipEvent service;
    public final x2.y_2 scope;
    public final X.Y_2 uiState;
    public final X.Y_2 activeState;
    public final X.Y_2 jobState;
    public final U.E2_2 dispatcher;

    public SyncSubscriptionAction(AccountStartLink repository, SipEvent service, x2.y_2 scope,
                                  X.Y_2 uiState, X.Y_2 activeState, X.Y_2 jobState,
                                  U.E2_2 dispatcher, d2.c_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.service = service;
        this.scope = scope;
        this.uiState = uiState;
        this.activeState = activeState;
        this.jobState = jobState;
        this.dispatcher = dispatcher;
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object value) {
        return new SyncSubscriptionAction(this.repository, this.service, this.scope, this.uiState, this.activeState,
                this.jobState, this.dispatcher, continuation);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((SyncSubscriptionAction)p((d2.c_2)continuation, (x2.y_2)scope)).r(Z1.n_2.a);
    }

    @Override
    public final Object r(Object result) {
        // P() is applied to the incoming result before any state is read.
        S.W_2.P(result);
        String src = ((ProductSipUiState)uiState.getValue()).accountMessage;
        // All four conditions must hold: active is true, repository is null, a message exists, and
        // its kind is OPERATION_SUCCESS. Otherwise nothing changes.
        if (((Boolean)activeState.getValue())
            && repository == null && src != null
            && ((ProductSipUiState)uiState.getValue()).accountMessageKind == ResultKind.OPERATION_SUCCESS) {
            ((CallManager)service).clearState();
            // clearState() runs before the old job is handled and the new one started.
            X.Y_2 mutableState = jobState;

            // Cancel the previously started job before launching a new one
            x2.Z_2 previousJob = (x2.Z_2)mutableState.getValue();
            if (previousJob != null) {
                previousJob.a(null);

            }

            var block = new RequestSender(dispatcher, src, null);
            Object job = x2.A_2.u(scope, null, null, block, 3);
            // The new job is stored so that the next run finds and cancels it. This keeps at most
            // one job in jobState.
            mutableState.setValue(job);
        }

        return Z1.n_2.a;
    }
}
