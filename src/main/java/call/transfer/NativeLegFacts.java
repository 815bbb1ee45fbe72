/*
 * Holds one immutable snapshot of a leg's raw numeric facts: id and generation as longs, and
 * state, flags, result and end reason as ints, kept as undecoded codes. equals compares all six
 * fields and hashCode folds the same six, so two snapshots that differ only in generation are
 * unequal.
 */
package call.transfer;

import app.coroutine.ColumnLayoutHelper;


public final class NativeLegFacts {
    public final int endReason;
    public final int flags;
    public final long generation;
    public final long id;
    public final int result;
    public final int state;

    public NativeLegFacts(long id, long generation, int state, int flags, int result, int endReason) {
        this.id = id;
        this.generation = generation;
        this.state = state;
        this.flags = flags;
        this.result = result;
        this.endReason = endReason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NativeLegFacts) {
            NativeLegFacts nativeLegFacts = (NativeLegFacts) obj;
            if (this.id == nativeLegFacts.id && this.generation == nativeLegFacts.generation && this.state == nativeLegFacts.state && this.flags == nativeLegFacts.flags && this.result == nativeLegFacts.result && this.endReason == nativeLegFacts.endReason) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Folds id, generation, state, flags and result in that order, passing 31 at each step,
        // then adds endReason last without a further multiply.
        return Integer.hashCode(this.endReason) + ColumnLayoutHelper.hashInt(this.result, ColumnLayoutHelper.hashInt(this.flags, ColumnLayoutHelper.hashInt(this.state, ColumnLayoutHelper.hashLong(Long.hashCode(this.id) * 31, 31, this.generation), 31), 31), 31);
    }

    public final String toString() {
        return "NativeLegFacts(id=" + this.id + ", generation=" + this.generation + ", state=" + this.state + ", flags=" + this.flags + ", result=" + this.result + ", endReason=" + this.endReason + ")";
    }
}
