/*
 * Holds an immutable snapshot of an attended transfer and turns it into a status string for the
 * user. buildMessage picks a text key from CallHelpers by phase. Where the text names the other
 * party, it resolves a label from destination and label. Flag bits 1 and 32 decide both whether
 * isRecoverable treats a final phase as recoverable and whether buildMessage shows a
 * caller-supplied reason. matches ties the state to a CallUiState by comparing ids crosswise.
 * Equality and hashing cover all twelve fields.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import app.sip.support.CallHelpers;
import call.transfer.TransferOutcome;
import call.transfer.TransferPhase;
import call.transfer.TransferReason;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class AttendedTransferState {
    public final long callId;
    public final TransferOutcome direction;
    public final int flags;
    public final long generation;
    public final long legId;
    public final TransferPhase phase;
    public final long revision;
    public final long sequence;
    public final int status;
    public final String destination;
    public final String label;
    public final TransferReason type;

    public AttendedTransferState(TransferPhase phase, TransferOutcome direction, TransferReason type, int flags, long revision, long callId, long legId, long generation, int status, String destination, long sequence, String label) {
        this.phase = phase;
        this.direction = direction;
        this.type = type;
        this.flags = flags;
        this.revision = revision;
        this.callId = callId;
        this.legId = legId;
        this.generation = generation;
        this.status = status;
        this.destination = destination;
        this.sequence = sequence;
        this.label = label;
    }

    /**
     * Chooses the text by the position of the phase constant, so reordering TransferPhase changes
     * which message each phase gets. reason is read only for ordinal 13. Any ordinal above 14
     * throws NoWhenBranchMatchedException.
     */
    public final String buildMessage(String reason) {
        switch (this.phase.ordinal()) {
            case 0:
                return CallHelpers.getText("pr_putting_the_call_on_hold");
            case 1:
                return CallHelpers.getText("pr_choose_a_number_to_consult");
            case 2:
                return CallHelpers.getText("pr_calling_s", CallHelpers.resolveRecipientLabelWithFlags(4, this.destination, this.label));
            case 3:
            case 4:
                return CallHelpers.getText("ca_consultation_227");
            case 5:
            case 6:
                return CallHelpers.getText("pr_transferring_to_s", CallHelpers.resolveRecipientLabelWithFlags(4, this.destination, this.label));
            case 7:
            case 8:
                return CallHelpers.getText("pr_returning_to_original_call");
            case 9:
                return CallHelpers.getText("pr_could_not_resume_the_original_call");
            case 10:
                return CallHelpers.getText("pr_returning_to_the_original_call");
            case 11:
                return CallHelpers.getText("pr_the_original_call_has_ended");
            case 12:
                return CallHelpers.getText("pr_transferred");
            case 13:
                // The reason is shown only when it is non-null and neither flag bit 1 nor bit 32
                // is set. For example, flags 0 with reason "busy" gives the your-call text with
                // "busy", while flags 1 ignores the reason and falls through to the type-based
                // text.
                if (reason == null || (this.flags & 1) != 0 || (this.flags & 32) != 0) {
                    int typeOrdinal = this.type.ordinal();
                    if (typeOrdinal != 3 && typeOrdinal != 4) {
                        // Type ordinals 3 and 4 were handled above. Ordinal 5 gives the
                        // could-not-put-on-hold text, 10 gives the no-answer text, and every other
                        // ordinal gives the generic transfer-failed text.
                        return typeOrdinal != 5 ? typeOrdinal != 10 ? CallHelpers.getText("pr_transfer_failed_returning_to_the_original") : CallHelpers.getText("pr_no_answer_returning_to_the_original") : CallHelpers.getText("pr_could_not_put_the_call_on");
                    }
                    return CallHelpers.getText("pr_consultation_ended_returning_to_the_original");
                }
                return CallHelpers.getText("pr_transfer_failed_returning_to_your_call", reason);
            case 14:
                return CallHelpers.getText("pr_transfer_not_confirmed");
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final long getGeneration() {
        return this.generation;
    }

    public final long getLegId() {
        return this.legId;
    }

    public final TransferPhase getPhase() {
        return this.phase;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttendedTransferState)) {
            return false;
        }
        AttendedTransferState other = (AttendedTransferState) obj;
        return this.phase == other.phase && this.direction == other.direction && this.type == other.type
                && this.flags == other.flags && this.revision == other.revision && this.callId == other.callId
                && this.legId == other.legId && this.generation == other.generation && this.status == other.status
                && Intrinsics.areEqual(this.destination, other.destination) && this.sequence == other.sequence
                && Intrinsics.areEqual(this.label, other.label);
    }

    @Override
    public final int hashCode() {
        // phase, direction, type and label are dereferenced directly, so hashing needs them
        // non-null, whereas equals accepts null destination and label. Each field is folded in
        // with multiplier 31, and label is added last without one.
        int result = (this.direction.hashCode() + (this.phase.hashCode() * 31)) * 31;
        result = (this.type.hashCode() + result) * 31;
        int hash = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashInt(this.flags, result, 31), 31, this.revision), 31, this.callId), 31, this.legId), 31, this.generation);
        hash = ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashInt(this.status, hash, 31), 31, this.destination), 31, this.sequence);
        return this.label.hashCode() + hash;
    }

    public final boolean isRecoverable() {
        // False only for a final phase with both bit 1 and bit 32 clear. For example, FAILED with
        // flags 32 gives true, FAILED with flags 0 gives false, and READY gives true whatever the
        // flags.
        return (isFinalPhase() && (this.flags & 1) == 0 && (this.flags & 32) == 0) ? false : true;
    }

    public final boolean isCompleted() {
        // A SUCCEEDED phase alone is not enough; flag bit 64 must also be set.
        return this.phase == TransferPhase.SUCCEEDED && (this.flags & 64) != 0;
    }

    public final boolean isFinalPhase() {
        // Five phases count as final, and the list is rebuilt on every call.
        return ArraysKt.toList(new TransferPhase[]{TransferPhase.CANCELLED, TransferPhase.CANCELLED_PRIMARY_ENDED, TransferPhase.SUCCEEDED, TransferPhase.FAILED, TransferPhase.AMBIGUOUS}).contains(this.phase);
    }

    public final boolean isReady() {
        // Needs both flag bit 16 and the READY phase.
        return (this.flags & 16) != 0 && this.phase == TransferPhase.READY;
    }

    public final boolean matches(CallUiState call) {
        // The ids are compared crosswise: legId against call.generation and generation against
        // call.callId. A null call gives false.
        return call != null && this.legId == call.generation && this.generation == call.callId;
    }

    @Override
    public final String toString() {
        // Reports only phase and revision; ids, flags and names are left out.
        return "AttendedTransferState(phase=" + this.phase + ", revision=" + this.revision + ")";
    }

    public static String describeAttended(AttendedTransferState attendedTransferState) {
        // Passes a null reason, so a phase-13 state never includes caller-supplied text.
        return attendedTransferState.buildMessage(null);
    }
}
