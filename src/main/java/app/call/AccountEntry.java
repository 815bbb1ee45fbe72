/*
 * Immutable value that bundles one account's settings with a display name, a default flag and the
 * server and port as strings. Equality, hashing and the text form all cover the same five fields.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AccountEntry {
    public final String name;
    public final ProductAccountSettings settings;
    public final boolean isDefault;
    public final String server;
    public final String port;

    /**
     * Only server and port are null-checked; settings and the name are stored exactly as given.
     * The name comes second in the argument list, after settings.
     */
    public AccountEntry(ProductAccountSettings settings, String str, boolean z, String server, String port) {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(port, "port");
        this.settings = settings;
        this.name = str;
        this.isDefault = z;
        this.server = server;
        this.port = port;
    }

    public final ProductAccountSettings getSettings() {
        return this.settings;
    }

    public final String getSettingsLabel() {
        // The label is the settings' accountId, so settings must be non-null before this is
        // called.
        return this.settings.accountId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountEntry)) {
            return false;
        }
        AccountEntry accountEntry = (AccountEntry) other;
        return Intrinsics.areEqual(this.settings, accountEntry.settings) && Intrinsics.areEqual(this.name, accountEntry.name) && this.isDefault == accountEntry.isDefault && Intrinsics.areEqual(this.server, accountEntry.server) && Intrinsics.areEqual(this.port, accountEntry.port);
    }

    @Override
    public final int hashCode() {
        // Folds settings, name, isDefault and server with multiplier 31 and then adds port's hash
        // at the end; settings.hashCode() is called directly, so settings must be non-null here.
        return this.port.hashCode() + ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashString(this.settings.hashCode() * 31, 31, this.name), 31, this.isDefault), 31, this.server);
    }

    @Override
    public final String toString() {
        return "ProductAccountEntry(settings=" + this.settings + ", name=" + this.name + ", isDefault=" + this.isDefault + ", server=" + this.server + ", port=" + this.port + ")";
    }
}
