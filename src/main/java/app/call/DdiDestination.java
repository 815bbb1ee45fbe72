/*
 * A destination number with an optional label, where the label wins for display. Its text form
 * hides both fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class DdiDestination {
    public final String number;
    public final String label;

    public DdiDestination(String number, String label) {
        this.number = number;
        this.label = label;
    }

    public final String displayName() {
        String str = this.label;
        // A null label falls back to the number: with label null and number "100", the result is
        // "100".
        return str == null ? this.number : str;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.number.hashCode();
        int i = 0;
        if (this.label != null) {
            i = this.label.hashCode();
        }
        // A null label adds 0, so the hash is then just number's hash times 31.
        return (hashCode * 31) + i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DdiDestination)) {
            return false;
        }
        DdiDestination ddiDestination2 = (DdiDestination) other;
        if (!Intrinsics.areEqual(this.number, ddiDestination2.number) || !Intrinsics.areEqual(this.label, ddiDestination2.label)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Hides both the number and the label.
        return "DdiDestination(redacted)";
    }
}
