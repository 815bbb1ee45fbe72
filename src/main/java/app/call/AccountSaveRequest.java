/*
 * Immutable value holder for a request to save an account. It carries an optional account id,
 * endpoint, label, call-receiving flag and start options, and a required profile. Equality and
 * hashing cover all six fields. Nullable fields are compared with null-tolerant areEqual, while
 * the profile is compared with ==. The string form is prefixed "ProductAccountSaveRequest".
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSaveRequest {
    public final String accountId;
    public final ProductEndpoint endpoint;
    public final Protocol profile;
    public final String label;
    public final Boolean receivesCalls;
    public final AccountStartOptions startOptions;

    public AccountSaveRequest(String str, ProductEndpoint productEndpoint, Protocol profile, String str2, Boolean bool, AccountStartOptions startOptions) {
        // Only profile is checked for null. Every other argument may be null, and equals and
        // hashCode both handle that.
        Intrinsics.checkNotNullParameter(profile, "profile");
        this.accountId = str;
        this.endpoint = productEndpoint;
        this.profile = profile;
        this.label = str2;
        this.receivesCalls = bool;
        this.startOptions = startOptions;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountSaveRequest)) {
            return false;
        }
        AccountSaveRequest accountSaveRequest = (AccountSaveRequest) other;
        // profile uses ==, so two requests match only when they hold the very same Protocol
        // object.
        return Intrinsics.areEqual(this.accountId, accountSaveRequest.accountId) && Intrinsics.areEqual(this.endpoint, accountSaveRequest.endpoint) && this.profile == accountSaveRequest.profile && Intrinsics.areEqual(this.label, accountSaveRequest.label) && Intrinsics.areEqual(this.receivesCalls, accountSaveRequest.receivesCalls) && Intrinsics.areEqual(this.startOptions, accountSaveRequest.startOptions);
    }

    public final int hashCode() {
        String str = this.accountId;
        // Each null field adds 0 to the 31-multiplier chain. For example, with every nullable
        // field null, the steps give profile.hashCode() * 31, then * 961, then * 29791, which is
        // the result.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        ProductEndpoint productEndpoint = this.endpoint;
        int iHashCode2 = (this.profile.hashCode() + ((iHashCode + (productEndpoint == null ? 0 : productEndpoint.hashCode())) * 31)) * 31;
        String str2 = this.label;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Boolean bool = this.receivesCalls;
        int iHashCode4 = (iHashCode3 + (bool == null ? 0 : bool.hashCode())) * 31;
        AccountStartOptions startOptions = this.startOptions;
        return iHashCode4 + (startOptions != null ? startOptions.hashCode() : 0);
    }

    public final String toString() {
        return "ProductAccountSaveRequest(accountId=" + this.accountId + ", endpoint=" + this.endpoint + ", profile=" + this.profile + ", label=" + this.label + ", receivesCalls=" + this.receivesCalls + ", startOptions=" + this.startOptions + ")";
    }
}
