/*
 * Immutable record of one transfer's progress: its ids, phase, outcome and cleanup state, the
 * reason, and four refer and completion flags. The constructor stores values without checks, and
 * applyFrame enforces the rules that link the fields. equals compares all twelve fields, and
 * hashCode folds them in with multiplier 31 in the same order.
 */
package call.transfer;

import kotlin.jvm.internal.Intrinsics;

public final class TransferProgress {

    /**
     * applyFrame compares an offer's transferId with this id.
     */
    public final long id;
    public final long revision;
    public final long originalId;
    /**
     * Null when there is no consult leg; applyFrame then admits only finished phases, HOLDING_A or
     * ADMITTING_B.
     */
    public final Long consultId;
    public final TransferPhase phase;
    public final TransferOutcome outcome;
    /**
     * applyFrame requires PENDING for ordinary phases, FAILED for RESUME_FAILED and COMPLETE for
     * ordinal 10.
     */
    public final OutcomeState cleanup;
    public final TransferReason reason;
    /**
     * applyFrame rejects referAccepted without referSubmitted, and it rejects a SUCCEEDED outcome
     * unless the refer was submitted.
     */
    public final boolean referSubmitted;
    public final boolean referAccepted;
    public final boolean completionKnown;
    /**
     * Must be set for an AMBIGUOUS outcome and clear for a SUCCEEDED one, with completionKnown
     * taking the opposite value in each case.
     */
    public final boolean outcomeAmbiguous;
    public TransferProgress(long id, long revision, long originalId, Long consultId, TransferPhase phase,
            TransferOutcome outcome, OutcomeState cleanup, TransferReason reason, boolean referSubmitted,
            boolean referAccepted, boolean completionKnown, boolean outcomeAmbiguous) {
        this.id = id; this.revision = revision; this.originalId = originalId;
        this.consultId = consultId; this.phase = phase; this.outcome = outcome;
        this.cleanup = cleanup; this.reason = reason; this.referSubmitted = referSubmitted;
        this.referAccepted = referAccepted; this.completionKnown = completionKnown; this.outcomeAmbiguous = outcomeAmbiguous;
    }
    @Override public final boolean equals(Object other) {
        if (this == other) return true; if (!(other instanceof TransferProgress)) return false;
        TransferProgress that = (TransferProgress) other;
        if (id != that.id) return false; if (revision != that.revision || originalId != that.originalId) return false;
        if (!Intrinsics.areEqual(consultId, that.consultId)) return false; if (phase != that.phase) return false;
        if (outcome != that.outcome || cleanup != that.cleanup) return false; if (reason != that.reason) return false;
        if (referSubmitted != that.referSubmitted || referAccepted != that.referAccepted) return false;
        if (completionKnown != that.completionKnown) return false; return outcomeAmbiguous == that.outcomeAmbiguous;
    }
    @Override public final int hashCode() {
        int result = Long.hashCode(id) * 31 + Long.hashCode(revision);
        result = result * 31 + Long.hashCode(originalId); result = result * 31 + (consultId == null ? 0 : consultId.hashCode());
        int flags = result * 31 + phase.hashCode(); flags = flags * 31 + outcome.hashCode();
        int tail = flags * 31 + cleanup.hashCode(); tail = tail * 31 + reason.hashCode();
        tail = tail * 31 + Boolean.hashCode(referSubmitted); tail = tail * 31 + Boolean.hashCode(referAccepted);
        tail = tail * 31 + Boolean.hashCode(completionKnown); return tail * 31 + Boolean.hashCode(outcomeAmbiguous);
    }
    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("TransferProgress(id="); sb.append(id); sb.append(", revision="); sb.append(revision);
        sb.append(", originalId="); sb.append(originalId); sb.append(", consultId="); sb.append(consultId);
        sb.append(", phase="); sb.append(phase); sb.append(", outcome="); sb.append(outcome);
        sb.append(", cleanup="); sb.append(cleanup); sb.append(", reason="); sb.append(reason);
        sb.append(", referSubmitted="); sb.append(referSubmitted); sb.append(", referAccepted="); sb.append(referAccepted);
        sb.append(", completionKnown="); sb.append(completionKnown); sb.append(", outcomeAmbiguous=");
        sb.append(outcomeAmbiguous); sb.append(")"); return sb.toString();
    }

}
