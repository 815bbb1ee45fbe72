/*
 * An immutable value key that identifies one call's contact lookup by generation, call id, number
 * and address, and compares all four fields for equality.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ContactCallKey {
    public final long generation;
    public final long callId;
    public final String number;
    public final String address;

    public ContactCallKey(long generation, long callId, String number, String address) {
        this.generation = generation;
        this.callId = callId;
        this.number = number;
        this.address = address;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContactCallKey)) {
            return false;
        }
        ContactCallKey other = (ContactCallKey) object;
        if (this.generation != other.generation) {
            return false;
        }
        if (this.callId != other.callId) {
            return false;
        }
        // Number and address use null-aware comparison, so two keys that both have a null number
        // still match.
        if (!Intrinsics.areEqual(this.number, other.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, other.address)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash multiplies by 31 at each step: the generation hash is combined with callId
        // through ColumnLayoutHelper.hashLong, then the number (0 when null) and the address are
        // folded in.
        int generationHash = Long.hashCode(this.generation) * 31;
        int partial = ColumnLayoutHelper.hashLong(generationHash, 31, this.callId);
        int numberHash = this.number == null ? 0 : this.number.hashCode();
        return (partial + numberHash) * 31 + this.address.hashCode();
    }

    @Override
    public final String toString() {
        return "ContactCallKey(generation=" + this.generation + ", callId=" + this.callId + ", number=" + this.number + ", address=" + this.address + ")";
    }
}
