/*
 * Records the status of one account slot as integer codes plus a revision counter. It is an
 * immutable value object whose equals, hashCode and toString cover all five fields.
 */
package app.sip;

import app.coroutine.ColumnLayoutHelper;

public final class SipAccountSlotStatus {

    public final int slot;

    public final int state;

    public final int flags;

    public final int lastResult;

    public final long revision;

    public SipAccountSlotStatus(int slot, int state, int flags, int lastResult, long revision) {
        this.slot = slot;
        this.state = state;
        this.flags = flags;
        this.lastResult = lastResult;
        this.revision = revision;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SipAccountSlotStatus)) {
            return false;
        }
        SipAccountSlotStatus sipAccountSlotStatus = (SipAccountSlotStatus) other;
        // All five fields must match, so a status for the same slot with a newer revision is a
        // different value.
        if (this.slot != sipAccountSlotStatus.slot || this.state != sipAccountSlotStatus.state || this.flags != sipAccountSlotStatus.flags || this.lastResult != sipAccountSlotStatus.lastResult || this.revision != sipAccountSlotStatus.revision) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from slot times 31, folds in state, flags and lastResult through the helpers with
        // factor 31, and adds the revision's hash last.
        return Long.hashCode(this.revision) + ColumnLayoutHelper.hashInt(this.lastResult, ColumnLayoutHelper.hashInt(this.flags, ColumnLayoutHelper.hashInt(this.state, Integer.hashCode(this.slot) * 31, 31), 31), 31);
    }

    public final String toString() {
        return "SipAccountSlotStatus(slot=" + this.slot + ", state=" + this.state + ", flags=" + this.flags + ", lastResult=" + this.lastResult + ", revision=" + this.revision + ")";
    }
}
