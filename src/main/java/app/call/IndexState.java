/*
 * Value type pairing a slot list with an optional default string. equals, hashCode and toString
 * are all built from both fields, compared with null-safe equality.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IndexState {
    public final List slots;

    public final String defaultValue;

    public IndexState(List list, String str) {
        this.slots = list;
        this.defaultValue = str;
    }

    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof IndexState)) {
            return false;
        }
        final IndexState indexState = (IndexState)that;
        if (!Intrinsics.areEqual(this.slots, indexState.slots)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultValue, indexState.defaultValue)) {
            return false;
        }

        return true;
    }

    /**
     * slots must not be null here. The result is slots' hash times 31 plus the default's hash, or
     * plus 0 when the default is null. For example, slots hashing to 5 with a null default gives
     * 155.
     */
    public int hashCode() {
        int result = this.slots.hashCode();
        String defaultValue = this.defaultValue;

        int i2 = 31;

        int i3;
        if (defaultValue == null) {
            i3 = 0;
        } else {
            i3 = defaultValue.hashCode();
        }

        return result * i2 + i3;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("IndexState(slots=");
        sb.append(this.slots);
        sb.append(", default=");
        sb.append(this.defaultValue);
        sb.append(")");
        return sb.toString();
    }
}
