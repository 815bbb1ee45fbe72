package app.call;

import n2.Intrinsics;

public final class DirectoryEntry {
    public final String displayName;
    public final String phoneNumber;

    public DirectoryEntry(String displayName, String phoneNumber) {
        Intrinsics.f(displayName, "name");
        Intrinsics.f(phoneNumber, "number");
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
        if (!Intrinsics.b(this.displayName, directoryEntry.displayName) || !Intrinsics.b(this.phoneNumber, directoryEntry.phoneNumber)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal entries always hash alike.
        return this.phoneNumber.hashCode() + (this.displayName.hashCode() * 31);
    }

    public String toString() {
        // Name and number are kept out of the string form so neither reaches logs.
        return "InternalDirectoryEntry(redacted)";
    }
}
