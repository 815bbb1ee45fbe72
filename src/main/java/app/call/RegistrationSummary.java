/*
 * Immutable value that pairs a runtime registration status with the count of receiving accounts
 * and how many of them are registered, plus a header status and a partial flag. Equality, hashing
 * and the string form all cover the same five fields.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationSummary {
    public final RegistrationStatus headerStatus;
    public final boolean partial;
    public final RegistrationStatus runtimeStatus;
    public final int receivingAccounts;
    public final int receivingRegistered;

    public RegistrationSummary(RegistrationStatus runtimeStatus, int i, int i2, RegistrationStatus registrationStatus, boolean z) {
        // runtimeStatus must be non-null, or checkNotNullParameter throws. headerStatus gets no
        // check here.
        Intrinsics.checkNotNullParameter(runtimeStatus, "runtimeStatus");
        this.runtimeStatus = runtimeStatus;
        this.receivingAccounts = i;
        this.receivingRegistered = i2;
        this.headerStatus = registrationStatus;
        this.partial = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationSummary)) {
            return false;
        }
        RegistrationSummary registrationSummary = (RegistrationSummary) obj;
        // Enum fields compare by identity, which is correct since each enum constant is a single
        // instance.
        return this.runtimeStatus == registrationSummary.runtimeStatus && this.receivingAccounts == registrationSummary.receivingAccounts && this.receivingRegistered == registrationSummary.receivingRegistered && this.headerStatus == registrationSummary.headerStatus && this.partial == registrationSummary.partial;
    }

    public final int hashCode() {
        // The hash is built field by field in declaration order, multiplying by 31 between fields,
        // so summaries that are equal under equals also hash alike.
        return Boolean.hashCode(this.partial) + ((this.headerStatus.hashCode() + t.f_2.b(this.receivingRegistered, t.f_2.b(this.receivingAccounts, this.runtimeStatus.hashCode() * 31, 31), 31)) * 31);
    }

    public final String toString() {
        return "ProductRegistrationSummary(runtimeStatus=" + this.runtimeStatus + ", receivingAccounts=" + this.receivingAccounts + ", receivingRegistered=" + this.receivingRegistered + ", headerStatus=" + this.headerStatus + ", partial=" + this.partial + ')';
    }
}
