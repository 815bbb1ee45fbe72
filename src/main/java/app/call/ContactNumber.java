/*
 * Immutable value pairing a contact id and name with one phone number and its type label, with
 * equality over all four fields, a matching hash and a text form for logging.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ContactNumber {
    public final long contactId;
    public final String contactName;
    public final String number;
    public final String numberType;

    /**
     * name and number are null-checked but numberType is not. hashCode calls
     * numberType.hashCode(), so it must be non-null for the value to be hashed.
     */
    public ContactNumber(long j, String name, String number, String numberType) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(number, "number");
        this.contactId = j;
        this.contactName = name;
        this.number = number;
        this.numberType = numberType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactNumber)) {
            return false;
        }
        ContactNumber contactNumber = (ContactNumber) other;
        return this.contactId == contactNumber.contactId && Intrinsics.areEqual(this.contactName, contactNumber.contactName) && Intrinsics.areEqual(this.number, contactNumber.number) && Intrinsics.areEqual(this.numberType, contactNumber.numberType);
    }

    @Override
    public final int hashCode() {
        // Folds contactId, name and number with multiplier 31 and adds numberType's hash last,
        // without a trailing multiply.
        return this.numberType.hashCode() + ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashString(Long.hashCode(this.contactId) * 31, 31, this.contactName), 31, this.number);
    }

    @Override
    public final String toString() {
        long j = this.contactId;
        String str = this.contactName;
        String str2 = this.number;
        String str3 = this.numberType;
        // The printed keys are id, name and type rather than the field names, so log text does not
        // match the fields one to one.
        StringBuilder sb = new StringBuilder("ProductContactNumber(id=");
        sb.append(j);
        sb.append(", name=");
        sb.append(str);
        sb.append(", number=");
        sb.append(str2);
        sb.append(", type=");
        sb.append(str3);
        sb.append(")");
        return sb.toString();
    }
}
