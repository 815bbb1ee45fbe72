/*
 * Immutable snapshot of a blind transfer, kept as integer direction and phase codes plus
 * cancellation flags. blindMessage uses isActive and isTransferred to turn the snapshot into a
 * status string, or null when nothing should be shown. matches links the state to a CallUiState
 * through crosswise id comparison. Equality and hashing cover all fourteen fields.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import app.sip.support.CallHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class BlindTransferState {
    public final boolean cancelUnconfirmed;
    public final boolean cancelling;
    public final long callId;
    public final String caller;
    public final boolean confirmed;
    public final long peerId;
    public final int phase;
    public final long revision;
    public final long sequence;
    public final int code;
    public final String destination;
    public final String label;
    public final boolean held;
    public final int direction;

    public BlindTransferState(int direction, int phase, int code, long revision, long callId, long peerId, long sequence, String destination, String caller, boolean held, boolean cancelling, boolean cancelUnconfirmed, boolean confirmed, String label) {
        this.direction = direction;
        this.phase = phase;
        this.code = code;
        this.revision = revision;
        this.callId = callId;
        this.peerId = peerId;
        this.sequence = sequence;
        this.destination = destination;
        this.caller = caller;
        this.held = held;
        this.cancelling = cancelling;
        this.cancelUnconfirmed = cancelUnconfirmed;
        this.confirmed = confirmed;
        this.label = label;
    }

    /**
     * Checks run in a fixed order, and the first match wins. Cancelling or unconfirmed
     * cancellation is checked only while active, then an unreachable consult, then failure, then
     * transferred, then inactive, then calling or transferring. For example, direction 1 with
     * phase 5 and a null reason gives the could-not-transfer text.
     */
    public final String blindMessage(String reason) {
        if (isActive() && this.cancelling) {
            return CallHelpers.getText("pr_cancelling_transfer");
        }
        if (isActive() && this.cancelUnconfirmed) {
            return CallHelpers.getText("pr_transfer_cancellation_not_confirmed");
        }
        int currentPhase = this.phase;
        int currentDirection = this.direction;
        // Must precede the generic failure check; otherwise direction 2 at phase 4 would get
        // failure text instead of naming the unreachable party. The reason is ignored here.
        if (currentDirection == 2 && currentPhase == 4) {
            return CallHelpers.getText("pr_could_not_reach_s", CallHelpers.resolveRecipientLabelWithFlags(4, this.destination, this.label));
        }
        if (currentPhase == 4 || currentPhase == 5) {
            if (reason == null) {
                return CallHelpers.getText("pr_could_not_transfer_the_call");
            }
            return CallHelpers.getText("pr_transfer_failed_returning_to_your_call", reason);
        }
        if (isTransferred()) {
            return CallHelpers.getText("pr_transferred");
        }
        // Any phase that is not active and not a transferred state ends here with null. For
        // example, phase 0, or phase 3 with direction 2.
        if (!isActive()) {
            return null;
        }
        if (currentDirection == 2) {
            return CallHelpers.getText("pr_calling_s", CallHelpers.resolveRecipientLabelWithFlags(4, this.destination, this.label));
        }
        return CallHelpers.getText("pr_transferring_to_s", CallHelpers.resolveRecipientLabelWithFlags(4, this.destination, this.label));
    }

    public final long getPeerId() {
        return this.peerId;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final boolean isActive() {
        int current = this.phase;
        // Only phases 1 and 2 count as in progress.
        return current == 1 || current == 2;
    }

    public final boolean isTransferred() {
        // Only direction 1 at phase 3 counts as transferred; direction 2 at phase 3 does not.
        return this.direction == 1 && this.phase == 3;
    }

    public final boolean matches(CallUiState call) {
        // The ids are compared crosswise: peerId against call.generation and sequence against
        // call.callId. A null call gives false.
        return call != null && this.peerId == call.generation && this.sequence == call.callId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlindTransferState)) {
            return false;
        }
        BlindTransferState other = (BlindTransferState) obj;
        return this.direction == other.direction && this.phase == other.phase && this.code == other.code
                && this.revision == other.revision && this.callId == other.callId && this.peerId == other.peerId
                && this.sequence == other.sequence && Intrinsics.areEqual(this.destination, other.destination)
                && Intrinsics.areEqual(this.caller, other.caller) && this.held == other.held
                && this.cancelling == other.cancelling && this.cancelUnconfirmed == other.cancelUnconfirmed
                && this.confirmed == other.confirmed && Intrinsics.areEqual(this.label, other.label);
    }

    @Override
    public final int hashCode() {
        // Folds in direction, phase, code, the four longs, destination, caller and the four
        // booleans in turn, each with multiplier 31. label is added last and must be non-null.
        int hash = ColumnLayoutHelper.hashInt(this.phase, Integer.hashCode(this.direction) * 31, 31);
        int combined = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashInt(this.code, hash, 31), 31,
                this.revision), 31, this.callId), 31, this.peerId), 31, this.sequence), 31, this.destination), 31, this.caller), 31, this.held), 31, this.cancelling), 31, this.cancelUnconfirmed), 31, this.confirmed);
        return this.label.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Leaves out ids, names and the boolean flags.
        return "BlindTransferState(direction=" + this.direction + ", phase=" + this.phase + ", code=" + this.code + ", revision=" + this.revision + ")";
    }

    public static String describeBlind(BlindTransferState blindTransferState) {
        // Passes a null reason, so a failed phase shows the could-not-transfer text.
        return blindTransferState.blindMessage(null);
    }
}
