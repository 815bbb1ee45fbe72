/*
 * A callback that sends a consult action with code 3 through the native bridge for the current
 * call. It sends only when the transfer reports ready and the manager's state allows calls, and
 * otherwise returns null.
 */
package app.call;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.bridge.NativeSipBridge;

public final class BlindTransferGate implements Function2<CallUiState, AttendedTransferState, Object> {
    public final CallManager callManager;
    public final long consultId;
    public final long targetId;

    public BlindTransferGate(CallManager callManager, long consultId, long targetId) {
        this.callManager = callManager;
        this.consultId = consultId;
        this.targetId = targetId;
    }

    @Override
    public final Object invoke(CallUiState call, AttendedTransferState transfer) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(transfer, "transfer");
        // The null return tells the caller that nothing was sent to the native bridge.
        if (!transfer.isReady() || !((ProductSipUiState) this.callManager.state.getValue()).callsAllowed) {
            return null;
        }
        NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
        return NativeSipBridge.consultAction(call.generation, this.consultId, this.targetId, 3);
    }
}
