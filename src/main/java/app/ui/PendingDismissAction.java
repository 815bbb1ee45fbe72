package app.ui;

import app.call.BlindTransferState;
import app.call.CallScreens;
import app.call.CallState;
import app.call.CallUiState;
import app.call.TransferEndPresentation;

// Clears visibleState unless the call is ending with a transfer result, keepOpen is set or an end presentation is pending;
// with keepOpen and no presentation it is also cleared once the transfer phase is 4 or 5.
public final class PendingDismissAction extends f2.i_2 implements m2.e_2 {
    public final CallUiState call;
    public final BlindTransferState callEndReason;
    public final boolean keepOpen;
    public final TransferEndPresentation sheetState;
    public final X.Y_2 visibleState;

    public PendingDismissAction(CallUiState callUiState, BlindTransferState blindTransferState, boolean z, TransferEndPresentation transferEndPresentation, X.Y_2 mutableState, d2.c_2 continuation) {
        super(2, continuation);
        this.call = callUiState;
        this.callEndReason = blindTransferState;
        this.keepOpen = z;
        this.sheetState = transferEndPresentation;
        this.visibleState = mutableState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        x2.y_2 coroutineScope = (x2.y_2) obj;
        // Runs r once on a fresh copy made by p, then returns unit regardless of the outcome.
        PendingDismissAction pendingDismissAction = (PendingDismissAction) p((d2.c_2) obj2, coroutineScope);
        Z1.n_2 unit = Z1.n_2.a;
        pendingDismissAction.r(unit);
        return unit;
    }

    @Override
    public final d2.c_2 p(d2.c_2 continuation, Object obj) {
        TransferEndPresentation transferEndPresentation = this.sheetState;
        X.Y_2 mutableState = this.visibleState;
        return new PendingDismissAction(this.call, this.callEndReason, this.keepOpen, transferEndPresentation, mutableState, continuation);
    }

    @Override
    public final Object r(Object obj) {
        S.W_2.P(obj);
        CallUiState callUiState = this.call;
        CallState callState = callUiState.phase;
        CallState callState2 = CallState.ENDING;
        BlindTransferState blindTransferState = this.callEndReason;
        // Keep is true when the call is ENDING with a transfer state and no local end request,
        // when keepOpen is set, or when a presentation exists.
        boolean z = ((callState == callState2 && blindTransferState != null) && !callUiState.localEndRequested) || this.keepOpen || this.sheetState != null;
        Integer num = new Integer(4);
        Integer num2 = new Integer(5);
        Iterable iterable = (Iterable) a2.l_2.s0(new Integer[]{num, num2});
        if (!z) {
            CallScreens.setBooleanState(this.visibleState, false);
        } else if (!(blindTransferState != null ? a2.n_2.g0(iterable, new Integer(blindTransferState.phase)) : false) || !this.keepOpen || this.sheetState != null) {
        } else {
            CallScreens.setBooleanState(this.visibleState, false);
        }
        return Z1.n_2.a;
    }
}
