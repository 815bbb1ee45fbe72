/*
 * Immutable offer of one command, with an id and optional call and transfer ids; equals and
 * hashCode cover all four fields and treat null ids as equal.
 */
package call.transfer;

import kotlin.jvm.internal.Intrinsics;

public final class TransferOffer {

    public final long id;
    public final TransferCommand kind;
    /**
     * Null when the offer names no call; applyFrame then finds no target leg for it.
     */
    public final Long callId;
    public final Long transferId;
    public TransferOffer(long id, TransferCommand kind, Long callId, Long transferId) {
        this.id = id; this.kind = kind; this.callId = callId; this.transferId = transferId;
    }
    @Override public final boolean equals(Object other) {
        if (this == other) return true; if (!(other instanceof TransferOffer)) return false;
        TransferOffer that = (TransferOffer) other;
        if (id != that.id) return false; if (kind != that.kind) return false;
        if (!Intrinsics.areEqual(callId, that.callId)) return false; return Intrinsics.areEqual(transferId, that.transferId);
    }
    @Override public final int hashCode() {
        // Combines the fields with multiplier 31 in the same order equals compares them, with 0
        // standing for a null id.
        int result = Long.hashCode(id) * 31 + kind.hashCode();
        result = result * 31 + (callId == null ? 0 : callId.hashCode());
        return result * 31 + (transferId == null ? 0 : transferId.hashCode());
    }
    @Override public final String toString() {
        return "TransferOffer(id=" + id + ", kind=" + kind + ", callId=" + callId + ", transferId=" + transferId + ")";
    }

}
