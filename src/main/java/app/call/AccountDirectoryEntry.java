/*
 * Pairs a directory entry with the account it came from, as an immutable value whose equality,
 * hash and text form cover all three fields. The entry is required, while the account id and name
 * may be null.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDirectoryEntry {
    public final DirectoryEntry entry;
    public final String accountId;
    public final String accountName;

    public AccountDirectoryEntry(DirectoryEntry directoryEntry, String accountId, String accountName) {
        // A null entry throws NullPointerException naming "entry"; the account id and name are not
        // checked.
        Intrinsics.checkNotNullParameter(directoryEntry, "entry");
        this.entry = directoryEntry;
        this.accountId = accountId;
        this.accountName = accountName;
    }

    public final DirectoryEntry getEntry() {
        return this.entry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDirectoryEntry)) {
            return false;
        }
        AccountDirectoryEntry accountDirectoryEntry2 = (AccountDirectoryEntry) obj;
        // Intrinsics.areEqual treats two nulls as equal, so entries with no account id or name
        // still compare equal.
        if (!Intrinsics.areEqual(this.entry, accountDirectoryEntry2.entry) || !Intrinsics.areEqual(this.accountId, accountDirectoryEntry2.accountId) || !Intrinsics.areEqual(this.accountName, accountDirectoryEntry2.accountName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.entry.hashCode();
        String str = this.accountId;
        // Standard 31-multiplier hash in which a null field adds 0; for example, entry hash 5 with
        // null id and name gives (5*31+0)*31+0 = 4805.
        int hashCode = (((result * 31) + (str == null ? 0 : str.hashCode())) * 31) + (this.accountName == null ? 0 : this.accountName.hashCode());
        return hashCode;
    }

    @Override
    public final String toString() {
        return "AccountDirectoryEntry(entry=" + this.entry + ", accountId=" + this.accountId + ", accountName=" + this.accountName + ")";
    }
}
