/*
 * Name-and-number pair for a directory contact, compared field by field, with both values hidden
 * in its string form.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class DirectoryEntry {
    public final String displayName;
    public final String phoneNumber;

    public DirectoryEntry(String displayName, String phoneNumber) {
        // Both values must be non-null; the check messages call them name and number.
        Intrinsics.checkNotNullParameter(displayName, "name");
        Intrinsics.checkNotNullParameter(phoneNumber, "number");
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirectoryEntry)) {
            return false;
        }
        DirectoryEntry directoryEntry = (DirectoryEntry) obj;
        if (!Intrinsics.areEqual(this.displayName, directoryEntry.displayName) || !Intrinsics.areEqual(this.phoneNumber, directoryEntry.phoneNumber)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The displayName hash times 31, plus the phoneNumber hash, over the same two fields that
        // equals compares.
        return this.phoneNumber.hashCode() + (this.displayName.hashCode() * 31);
    }

    public String toString() {
        // Fixed text with no field values.
        return "InternalDirectoryEntry(redacted)";
    }
}
