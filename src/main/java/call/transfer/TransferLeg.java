/*
 * Describes one call leg in a transfer as an immutable value. It holds an id and generation, role,
 * direction, call state, label, resume, admission and activity states, recovering, held and
 * primary flags, and an optional parent leg id. equals and hashCode use all thirteen fields.
 * hashCode dereferences the six enum fields, so they must be non-null. label and parentId are
 * compared null-safely in equals. toString leaves the label out.
 */
package call.transfer;

import app.coroutine.ColumnLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TransferLeg {
    public final long id;
    public final long generation;
    public final LegRole role;
    public final Direction direction;
    public final CallState callState;
    public final String label;
    public final ResumeState resumeState;
    public final boolean recovering;
    public final boolean held;
    public final boolean primary;
    public final AdmissionState admission;
    public final ActivityState activity;
    /**
     * Boxed so a leg may have no parent; a null counts as 0 in hashCode and equals another null.
     */
    public final Long parentId;

    public TransferLeg(long id, long generation, LegRole role, Direction direction, CallState callState, String label, ResumeState resumeState, boolean recovering, boolean held, boolean primary, AdmissionState admission, ActivityState activity, Long parentId) {
        this.id = id;
        this.generation = generation;
        this.role = role;
        this.direction = direction;
        this.callState = callState;
        this.label = label;
        this.resumeState = resumeState;
        this.recovering = recovering;
        this.held = held;
        this.primary = primary;
        this.admission = admission;
        this.activity = activity;
        this.parentId = parentId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferLeg)) {
            return false;
        }
        TransferLeg transferLeg = (TransferLeg) obj;
        return this.id == transferLeg.id && this.generation == transferLeg.generation && this.role == transferLeg.role && this.direction == transferLeg.direction && this.callState == transferLeg.callState && Intrinsics.areEqual(this.label, transferLeg.label) && this.resumeState == transferLeg.resumeState && this.recovering == transferLeg.recovering && this.held == transferLeg.held && this.primary == transferLeg.primary && this.admission == transferLeg.admission && this.activity == transferLeg.activity && Intrinsics.areEqual(this.parentId, transferLeg.parentId);
    }

    public final int hashCode() {
        int hash = ColumnLayoutHelper.hashLong(Long.hashCode(this.id) * 31, 31, this.generation);
        hash = (this.role.hashCode() + hash) * 31;
        hash = (this.direction.hashCode() + hash) * 31;
        hash = ColumnLayoutHelper.hashString((this.callState.hashCode() + hash) * 31, 31, this.label);
        hash = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean((this.resumeState.hashCode() + hash) * 31, 31, this.recovering), 31, this.held), 31, this.primary);
        hash = (this.admission.hashCode() + hash) * 31;
        hash = (this.activity.hashCode() + hash) * 31;
        Long parentId = this.parentId;
        return hash + (parentId == null ? 0 : parentId.hashCode());
    }

    public final String toString() {
        // Prints callState under the name life and hides the label.
        return "TransferLeg(id=" + this.id + ", role=" + this.role + ", life=" + this.callState + ", label=<private>)";
    }
}
