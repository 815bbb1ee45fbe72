/*
 * A RuntimeCommand that carries a raw byte array. The hash code and text form are computed from
 * the array contents through Arrays.
 */
package app.sip;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class Frame implements RuntimeCommand {

    public final byte[] bytes;

    public Frame(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Frame)) {
            return false;
        }
        // Intrinsics.areEqual falls back to the array's own equals, which compares references. Two
        // Frames holding separate arrays with identical bytes are therefore not equal, although
        // their hash codes match.
        return Intrinsics.areEqual(this.bytes, ((Frame) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "Frame(bytes=" + Arrays.toString(this.bytes) + ')';
    }
}
