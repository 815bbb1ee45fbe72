/*
 * A named number with a preferred flag. copy can replace the label and the flag but always keeps
 * the number. Its text form hides all fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class DdiEntry {
    public final String label;
    public final String number;
    public final boolean preferred;

    public DdiEntry(String label, String number, boolean preferred) {
        // The label's null check reports the parameter name "name".
        Intrinsics.checkNotNullParameter(label, "name");
        Intrinsics.checkNotNullParameter(number, "number");
        this.label = label;
        this.number = number;
        this.preferred = preferred;
    }

    // Bit 1 of the mask keeps the label, bit 4 keeps the preferred flag
    public static DdiEntry copy(DdiEntry ddiEntry, String label, boolean preferred, int mask) {
        // Bit 2 of the mask is never read, and no number argument exists, so copy always keeps the
        // number.
        if ((mask & 1) != 0) {
            label = ddiEntry.label;
        }
        String number = ddiEntry.number;
        // For example, mask 1 keeps the old label and takes the preferred flag from the argument,
        // while mask 5 keeps both.
        boolean newPreferred = (mask & 4) != 0 ? ddiEntry.preferred : preferred;
        Intrinsics.checkNotNullParameter(label, "name");
        Intrinsics.checkNotNullParameter(number, "number");
        return new DdiEntry(label, number, newPreferred);
    }

    public final String getNumber() {
        return this.number;
    }

    @Override
    public final int hashCode() {
        int result = this.label.hashCode();
        int result2 = (((result * 31) + this.number.hashCode()) * 31) + Boolean.hashCode(this.preferred);
        return result2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DdiEntry)) {
            return false;
        }
        DdiEntry ddiEntry2 = (DdiEntry) other;
        if (!Intrinsics.areEqual(this.label, ddiEntry2.label) || !Intrinsics.areEqual(this.number, ddiEntry2.number) || this.preferred != ddiEntry2.preferred) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Prints no field, so neither the label nor the number is shown.
        return "DdiEntry(redacted)";
    }
}
