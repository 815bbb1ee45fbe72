/*
 * Immutable reply to one request: the session, the request and offer ids, a status and an optional
 * accepted event sequence, with equality over all five fields.
 */
package call.transfer;

import kotlin.jvm.internal.Intrinsics;

public final class TransferReceipt {

    public final ControlFrame session;
    public final long requestId;
    public final long offerId;
    public final TransferStatus status;
    /**
     * Optional; a null value hashes as 0 and equals a null on the other side.
     */
    public final Long acceptedEventSequence;
    public TransferReceipt(ControlFrame session, long requestId, long offerId, TransferStatus status, Long acceptedEventSequence) {
        this.session = session; this.requestId = requestId; this.offerId = offerId;
        this.status = status; this.acceptedEventSequence = acceptedEventSequence;
    }
    @Override public final boolean equals(Object other) {
        if (this == other) return true; if (!(other instanceof TransferReceipt)) return false;
        TransferReceipt that = (TransferReceipt) other;
        if (!Intrinsics.areEqual(session, that.session)) return false; if (requestId != that.requestId) return false;
        if (offerId != that.offerId) return false; if (status != that.status) return false;
        return Intrinsics.areEqual(acceptedEventSequence, that.acceptedEventSequence);
    }
    @Override public final int hashCode() {
        // hashCode calls session.hashCode() and status.hashCode() directly, so it needs both to be
        // non-null, whereas equals compares them null-safely.
        int result = session.hashCode() * 31 + Long.hashCode(requestId);
        result = result * 31 + Long.hashCode(offerId); result = result * 31 + status.hashCode();
        result = result * 31 + (acceptedEventSequence == null ? 0 : acceptedEventSequence.hashCode()); return result;
    }
    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("TransferReceipt(session="); sb.append(session); sb.append(", requestId=");
        sb.append(requestId); sb.append(", offerId="); sb.append(offerId); sb.append(", status=");
        sb.append(status); sb.append(", acceptedEventSequence="); sb.append(acceptedEventSequence);
        sb.append(")"); return sb.toString();
    }

}
