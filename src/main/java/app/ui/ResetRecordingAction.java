package app.ui;

import app.call.ActiveCallCheckTask;
import app.call.CallManager;
import app.call.CallUiState;
import app.call.SipEvent;

/**
 * Both kinds run the same steps. loading and error are cleared before the check is launched.
 */
public final class ResetRecordingAction implements m2.a_2 {
    public final SipEvent viewModel;
    public final CallUiState call;
    public final X.Y_2 loading;
    public final X.Y_2 error;
    public final int kind;

    public ResetRecordingAction(SipEvent viewModel, CallUiState call, X.Y_2 loading, X.Y_2 error, int n) {
        this.kind = n;
        this.viewModel = viewModel;
        this.call = call;
        this.loading = loading;
        this.error = error;
    }

    @Override
    public final Object b() {
        if (kind != 0) {
            loading.setValue(Boolean.FALSE);
            error.setValue("");
            long callId = call.callId;
            // viewModel must be a CallManager, or the cast fails before any check task is
            // launched.
            CallManager callManager = (CallManager) viewModel;
            // ActiveCallCheckTask runs on the manager's scope for this call's id; this method
            // returns without waiting for it.
            x2.A_2.u(callManager.scope, null, null, new ActiveCallCheckTask(callManager, callId, null), 3);
            return Z1.n_2.a;
        }
        loading.setValue(Boolean.FALSE);
        error.setValue("");
        long callId = call.callId;
        CallManager callManager = (CallManager) viewModel;
        x2.A_2.u(callManager.scope, null, null, new ActiveCallCheckTask(callManager, callId, null), 3);
        return Z1.n_2.a;
    }
}
