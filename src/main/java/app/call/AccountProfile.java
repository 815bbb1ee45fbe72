/*
 * Holds one account's id, user name, optional alias and recording offer as an immutable value that
 * compares and hashes by all four fields, while its text form shows only the id and the offer.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the recording settings need of an account: its id, its user name and alias (for its shown
 * name, AccountUtils.formatAccountName) and whether its provider offers recording at all.
 */
public final class AccountProfile {
    public final String id;
    public final String username;
    public final String alias;
    public final boolean recordingOffered;

    public AccountProfile(String id, String username, String alias, boolean recordingOffered) {
        // A null id or user name throws here; alias alone may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(username, "username");
        this.id = id;
        this.username = username;
        this.alias = alias;
        this.recordingOffered = recordingOffered;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountProfile)) {
            return false;
        }
        AccountProfile that = (AccountProfile) other;
        // Intrinsics.areEqual lets two null aliases count as equal.
        return this.id.equals(that.id) && this.username.equals(that.username)
                && Intrinsics.areEqual(this.alias, that.alias) && this.recordingOffered == that.recordingOffered;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with factor 31, in the same order as equals, and a null alias
        // adds 0, so equal profiles get equal hashes.
        int result = (this.id.hashCode() * 31 + this.username.hashCode()) * 31;
        return (result + (this.alias == null ? 0 : this.alias.hashCode())) * 31 + Boolean.hashCode(this.recordingOffered);
    }

    @Override
    public final String toString() {
        // User name and alias are left out of the text.
        return "AccountProfile(id=" + this.id + ", recordingOffered=" + this.recordingOffered + ")";
    }
}
