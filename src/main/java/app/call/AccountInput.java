/*
 * Holds the login, password, server endpoint, service profile, label, security flag and start
 * options for one account in final fields. Equality and hashing cover all eight fields, while the
 * string form prints none of them.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInput {
    public final String login;
    public final String password;
    public final String server;
    public final String port;
    public final Protocol serviceProfile;
    public final String label;
    /**
     * Nullable. Equality treats two nulls as equal, and hashing counts null as 0.
     */
    public final Boolean secure;
    public final AccountStartOptions options;

    public AccountInput(String login, String password, String server, String port, Protocol serviceProfile, String label, Boolean bool, AccountStartOptions startOptions) {
        this.login = login;
        this.password = password;
        this.server = server;
        this.port = port;
        this.serviceProfile = serviceProfile;
        this.label = label;
        this.secure = bool;
        this.options = startOptions;
    }

    public final String getPassword() {
        return this.password;
    }

    public final AccountStartOptions getOptions() {
        return this.options;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AccountInput) {
            AccountInput that = (AccountInput) other;
            // Kotlin's null-safe equality compares the strings, the Boolean and options.
            // serviceProfile is compared by reference. The first mismatch ends the chain.
            var equal = Intrinsics.areEqual(this.login, that.login)
                    && Intrinsics.areEqual(this.password, that.password)
                    && Intrinsics.areEqual(this.server, that.server)
                    && Intrinsics.areEqual(this.port, that.port)
                    && this.serviceProfile == that.serviceProfile
                    && Intrinsics.areEqual(this.label, that.label)
                    && Intrinsics.areEqual(this.secure, that.secure)
                    && Intrinsics.areEqual(this.options, that.options);
            return equal;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // login is dereferenced directly, so a null login throws here. label, secure and options
        // may be null and then add 0. The constant folded in after port is the same for every
        // instance, so it cannot break agreement with equals.
        var result = ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashString(this.login.hashCode() * 31, 31, this.password), 31, this.server);
        // 83873 == "UDP".hashCode()
        result = ((this.port.hashCode() + result) * 31 + 83873) * 31;
        result = (this.serviceProfile.hashCode() + result) * 31;
        String label = this.label;
        result = (result + (label == null ? 0 : label.hashCode())) * 31;
        Boolean secure = this.secure;
        result = (result + (secure == null ? 0 : secure.hashCode())) * 31;
        AccountStartOptions options = this.options;
        return result + (options != null ? options.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Returns fixed text, so no login, password or server ever appears in the string form.
        return "ProductAccountInput(redacted)";
    }
}
