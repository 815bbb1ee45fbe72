/*
 * Immutable account value tying a slot to its endpoint, settings and default flag, with equality,
 * hashing and toString over all four fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAccount {

    public final ProductEndpoint endpoint;
    public final boolean isDefault;

    public final ProductAccountSettings settings;

    public final String slot;

    public ProductAccount(String slot, ProductEndpoint endpoint, ProductAccountSettings settings, boolean isDefault) {
        this.slot = slot;
        this.endpoint = endpoint;
        this.settings = settings;
        this.isDefault = isDefault;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductAccount)) {
            return false;
        }
        ProductAccount productAccount = (ProductAccount) other;
        return Intrinsics.areEqual(this.slot, productAccount.slot) && Intrinsics.areEqual(this.endpoint, productAccount.endpoint) && Intrinsics.areEqual(this.settings, productAccount.settings) && this.isDefault == productAccount.isDefault;
    }

    public int hashCode() {
        // Folds slot, endpoint, settings and isDefault in that order with factor 31; the first
        // three are dereferenced, so hashing needs them non-null.
        return (((((this.slot.hashCode() * 31) + this.endpoint.hashCode()) * 31) + this.settings.hashCode()) * 31) + Boolean.hashCode(this.isDefault);
    }

    public String toString() {
        return "ProductAccount(slot=" + this.slot + ", endpoint=" + this.endpoint + ", settings=" + this.settings + ", isDefault=" + this.isDefault + ")";
    }
}
