/*
 * A callback that receives the current call and the attended transfer state and starts a consult
 * dial to number. It dials only in the ADMITTING_B phase, with flag bit 1 set, while the manager's
 * state allows calls. In any other case it returns null.
 */
package app.call;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.bridge.NativeSipBridge;
import call.transfer.TransferPhase;

public final class AdmittingTransferGate implements Function2<CallUiState, AttendedTransferState, Object> {
    public final CallManager callManager;
    public final long consultId;
    public final long targetId;
    public final String number;

    public AdmittingTransferGate(CallManager callManager, long consultId, long targetId, String number) {
        this.callManager = callManager;
        this.consultId = consultId;
        this.targetId = targetId;
        this.number = number;
    }

    @Override
    public final Object invoke(CallUiState call, AttendedTransferState transfer) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(transfer, "transfer");
        // Each failed condition returns null before any native call.
        if (transfer.phase != TransferPhase.ADMITTING_B || (transfer.flags & 1) == 0 || !((ProductSipUiState) this.callManager.state.getValue()).callsAllowed) {
            return null;
        }
        NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
        // Passes the call's generation together with the consult id, target id and number, and
        // returns the bridge's result unchanged.
        return NativeSipBridge.consultDial(call.generation, this.consultId, this.targetId, this.number);
    }
}
