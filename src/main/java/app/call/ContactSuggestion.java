/*
 * Immutable contact-search hit holding a display name, a number and that number's type label, with
 * equality and hashing over all three. name and number must be non-null, while type is not
 * checked.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ContactSuggestion {

    public final String name;

    public final String number;

    public final String type;

    public ContactSuggestion(String name, String number, String type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(number, "number");
        this.name = name;
        this.number = number;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactSuggestion other)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, other.name)
                && Intrinsics.areEqual(this.number, other.number)
                && Intrinsics.areEqual(this.type, other.type);
    }

    @Override
    public final int hashCode() {
        // Adds type's hash to the name/number hash from ColumnLayoutHelper.hashString, which
        // starts from name's hash times 31. Equal suggestions therefore hash alike.
        return this.type.hashCode() + ColumnLayoutHelper.hashString(this.name.hashCode() * 31, 31, this.number);
    }

    @Override
    public final String toString() {
        String name = this.name;
        String number = this.number;
        String type = this.type;
        // The text starts with "ProductContactSuggestion", not with this class's name.
        StringBuilder sb = new StringBuilder("ProductContactSuggestion(name=");
        sb.append(name);
        sb.append(", number=");
        sb.append(number);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }
}
