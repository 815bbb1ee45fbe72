/*
 * One account offered for dialling: its id, name, optional number, and default and ready flags.
 * Equality and hash cover all five fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class DialAccountOption {
    public final String accountId;
    public final String name;
    public final String number;
    public final boolean isDefault;
    public final boolean ready;

    public DialAccountOption(String accountId, String name, String number, boolean isDefault, boolean ready) {
        // Only the account id is null-checked here.
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.accountId = accountId;
        this.name = name;
        this.number = number;
        this.isDefault = isDefault;
        this.ready = ready;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DialAccountOption)) {
            return false;
        }
        DialAccountOption other2 = (DialAccountOption) other;
        if (!Intrinsics.areEqual(this.accountId, other2.accountId) || !Intrinsics.areEqual(this.name, other2.name) || !Intrinsics.areEqual(this.number, other2.number) || this.isDefault != other2.isDefault) {
            return false;
        }
        return this.ready == other2.ready;
    }

    @Override
    public final int hashCode() {
        // name.hashCode() is called without a null check, so hashing needs a non-null name, while
        // a null number adds 0.
        int result = ((this.accountId.hashCode() * 31) + this.name.hashCode()) * 31;
        int hashCode = (((result + (this.number == null ? 0 : this.number.hashCode())) * 31) + Boolean.hashCode(this.isDefault)) * 31;
        return Boolean.hashCode(this.ready) + hashCode;
    }

    @Override
    public final String toString() {
        // The text form uses the prefix "ProductDialAccountOption" and includes the number.
        return "ProductDialAccountOption(accountId=" + this.accountId + ", name=" + this.name + ", number=" + this.number + ", isDefault=" + this.isDefault + ", ready=" + this.ready + ")";
    }
}
