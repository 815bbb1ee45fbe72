/*
 * A snapshot of one account's registration: its id, its native slot, whether it receives calls,
 * its status and an optional code. The id and status are required. Equality and hash cover all
 * five fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAccountRegistration {
    public final String accountId;
    public final int nativeSlot;
    public final boolean receivesCalls;
    public final RegistrationStatus status;
    /**
     * Nullable; a null code equals only another null code.
     */
    public final Integer code;

    public ProductAccountRegistration(String accountId, int nativeSlot, boolean receivesCalls, RegistrationStatus status, Integer code) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(status, "status");
        this.accountId = accountId;
        this.nativeSlot = nativeSlot;
        this.receivesCalls = receivesCalls;
        this.status = status;
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductAccountRegistration)) {
            return false;
        }
        ProductAccountRegistration productAccountRegistration2 = (ProductAccountRegistration) other;
        // status is compared by reference and code through Intrinsics.areEqual, so two null codes
        // match.
        if (!Intrinsics.areEqual(this.accountId, productAccountRegistration2.accountId) || this.nativeSlot != productAccountRegistration2.nativeSlot || this.receivesCalls != productAccountRegistration2.receivesCalls || this.status != productAccountRegistration2.status || !Intrinsics.areEqual(this.code, productAccountRegistration2.code)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.accountId.hashCode();
        // The hash folds five fields with multiplier 31; for example, id hash 1, slot 0,
        // receivesCalls false and status hash 2 give ((1*31+0)*31+1237)*31+2 = 67138, and a null
        // code then yields 67138*31 = 2081278.
        int result2 = (((((result * 31) + Integer.hashCode(this.nativeSlot)) * 31) + Boolean.hashCode(this.receivesCalls)) * 31) + this.status.hashCode();
        Integer num = this.code;
        return (result2 * 31) + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "ProductAccountRegistration(accountId=" + this.accountId + ", nativeSlot=" + this.nativeSlot + ", receivesCalls=" + this.receivesCalls + ", status=" + this.status + ", code=" + this.code + ")";
    }
}
