/*
 * A two-argument callback bound to a bridge handle and a peer handle. Given a call and its
 * attended-transfer state, it calls NativeSipBridge.consultAction only when bit 8 of the transfer
 * flags is set, and then returns that call's result. When the bit is clear it returns null.
 */
package app.call;

import pl.aldemex.sip.bridge.NativeSipBridge;
import call.transfer.TransferPhase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TransferResumeAction implements Function2 {

    public final long bridgeHandle;

    public final long peerHandle;

    public TransferResumeAction(long bridgeHandle, long peerHandle) {
        this.bridgeHandle = bridgeHandle;
        this.peerHandle = peerHandle;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        CallUiState call = (CallUiState) first;
        AttendedTransferState transfer = (AttendedTransferState) second;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(transfer, "transfer");

        if ((transfer.flags & 8) != 0) {
            NativeSipBridge bridge = NativeSipBridge.INSTANCE;
            long generation = call.generation;
            // The phase code is 4 for RESUME_FAILED and 2 for every other phase.
            int phase = transfer.phase == TransferPhase.RESUME_FAILED ? 4 : 2;
            return NativeSipBridge.consultAction(generation, this.bridgeHandle, this.peerHandle, phase);
        }
        return null;
    }
}
