/*
 * Holds one account's connection settings as an immutable value: login, server, port, protocol
 * profile, label and a secure-transport flag. The constructor rejects a null for any reference
 * field, equals and hashCode cover all seven fields, and toString shows none of them.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDetails {
    public final String accountId;
    public final String login;
    public final String server;
    /**
     * Port is kept as text; nothing here parses or range-checks it.
     */
    public final String port;
    public final Protocol profile;
    public final String label;
    public final boolean secureTransport;

    public AccountDetails(String accountId, String login, String server, String port, Protocol profile, String label, boolean secureTransport) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(port, "port");
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(label, "label");
        this.accountId = accountId;
        this.login = login;
        this.server = server;
        this.port = port;
        this.profile = profile;
        this.label = label;
        this.secureTransport = secureTransport;
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getPort() {
        return this.port;
    }

    public final Protocol getProfile() {
        return this.profile;
    }

    public final String getServer() {
        return this.server;
    }

    @Override
    public final String toString() {
        // A fixed string, so printing or logging an instance shows none of the login, server or
        // port values.
        return "ProductAccountDetails(redacted)";
    }

    @Override
    public final int hashCode() {
        // Folds the seven field hashes with factor 31 in declaration order, so objects that are
        // equal under equals hash alike.
        return (((((((((((this.accountId.hashCode() * 31) + this.login.hashCode()) * 31) + this.server.hashCode()) * 31) + this.port.hashCode()) * 31) + this.profile.hashCode()) * 31) + this.label.hashCode()) * 31) + Boolean.hashCode(this.secureTransport);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDetails)) {
            return false;
        }
        AccountDetails accountDetails = (AccountDetails) obj;
        // Strings are compared by value, the profile by reference and the flag directly; every one
        // of the seven fields must match.
        return Intrinsics.areEqual(this.accountId, accountDetails.accountId) && Intrinsics.areEqual(this.login, accountDetails.login) && Intrinsics.areEqual(this.server, accountDetails.server) && Intrinsics.areEqual(this.port, accountDetails.port) && this.profile == accountDetails.profile && Intrinsics.areEqual(this.label, accountDetails.label) && this.secureTransport == accountDetails.secureTransport;
    }
}
