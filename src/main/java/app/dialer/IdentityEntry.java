package app.dialer;

import kotlin.jvm.internal.Intrinsics;

/**
 * One identity header of an incoming call (From, P-Asserted-Identity or Remote-Party-ID, in that
 * order in IncomingIdentitySnapshot.entries): the user part as number and the display name as
 * label. Either is null when the header is absent or empty. toString prints neither, so logging
 * an entry never prints the caller.
 */
public final class IdentityEntry {
    public final String number;
    public final String label;

    public IdentityEntry(String number, String label) {
        this.number = number;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdentityEntry)) {
            return false;
        }
        IdentityEntry that = (IdentityEntry) other;
        return Intrinsics.areEqual(this.number, that.number) && Intrinsics.areEqual(this.label, that.label);
    }

    @Override
    public final int hashCode() {
        int result = this.number == null ? 0 : this.number.hashCode();
        return (result * 31) + (this.label == null ? 0 : this.label.hashCode());
    }

    @Override
    public final String toString() {
        return "IdentityEntry(number=<private>, label=<private>)";
    }
}
