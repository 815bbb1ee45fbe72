/*
 * A value pairing a contact id with one of its numbers, compared and hashed on both fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class ContactNumberRow {
    public final long contactId;
    public final String number;

    public ContactNumberRow(long contactId, String number) {
        this.contactId = contactId;
        this.number = number;
    }

    @Override
    public final int hashCode() {
        // Calls number.hashCode() directly, so hashing needs a non-null number; the constructor
        // does not check for null.
        return (Long.hashCode(this.contactId) * 31) + this.number.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ContactNumberRow)) {
            return false;
        }

        ContactNumberRow row = (ContactNumberRow) obj;
        if (this.contactId != row.contactId) {
            return false;
        }

        return Intrinsics.areEqual(this.number, row.number);
    }

    @Override
    public final String toString() {
        // Unlike the redacted classes, this prints the number.
        return "Row(contactId=" + this.contactId + ", number=" + this.number + ")";
    }
}
