/*
 * Records whether contact lookup was requested and whether permission was granted, together with a
 * revision number. Equality and hash cover all three fields.
 */
package app.call;

public final class ContactLookupStatus {
    public final boolean requestedEnabled;
    public final boolean permissionGranted;
    public final long revision;

    public ContactLookupStatus(boolean requestedEnabled, boolean permissionGranted, long revision) {
        this.requestedEnabled = requestedEnabled;
        this.permissionGranted = permissionGranted;
        this.revision = revision;
    }

    // Bit 1 of the mask keeps the enabled flag, otherwise it is cleared
    public static ContactLookupStatus copy(ContactLookupStatus contactLookupStatus, long revision, int mask) {
        // For example, mask 0 gives enabled false. The permission flag is always copied, and the
        // revision always comes from the argument.
        boolean enabled = (mask & 1) != 0 ? contactLookupStatus.requestedEnabled : false;
        boolean granted = contactLookupStatus.permissionGranted;
        return new ContactLookupStatus(enabled, granted, revision);
    }

    /**
     * True only when lookup is both requested and permitted; either flag alone is not enough.
     */
    public final boolean isLookupReady() {
        return this.requestedEnabled && this.permissionGranted;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.requestedEnabled);
        // For example, (true, false, revision 3) gives (1231*31+1237)*31+3 = 1221941.
        int hashCode = ((((result * 31) + Boolean.hashCode(this.permissionGranted)) * 31) + Long.hashCode(this.revision));
        return hashCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ContactLookupStatus)) {
            return false;
        }

        ContactLookupStatus contactLookupStatus2 = (ContactLookupStatus) other;
        if (this.requestedEnabled != contactLookupStatus2.requestedEnabled) {
            return false;
        }

        if (this.permissionGranted != contactLookupStatus2.permissionGranted) {
            return false;
        }

        // The revision counts too, so two statuses with the same flags but different revisions are
        // not equal.
        return this.revision == contactLookupStatus2.revision;
    }

    @Override
    public final String toString() {
        return "ContactLookupStatus(enabled=" + this.requestedEnabled + ", permissionGranted=" + this.permissionGranted + ", revision=" + this.revision + ")";
    }
}
