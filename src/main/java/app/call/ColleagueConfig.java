/*
 * Immutable settings for one colleague connection, with a readiness check and a conversion into a
 * directory entry for display. isReady combines the profile and flags, a successful NsdCrypto
 * derivation from server and login, and AccountUtils' acceptance of the entry built by
 * toDirectoryEntry. Equality covers all nine fields, while toString shows none of them. The second
 * constructor fills in defaults chosen by a bit mask and always leaves the token null.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import app.account.AccountUtils;
import app.sip.support.CallHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ColleagueConfig {
    public final boolean autoConnect;
    public final boolean enabled;
    public final String extension;
    public final String displayName;
    public final String login;
    public final String server;
    public final Protocol profile;
    public final String token;
    public final boolean verified;

    /**
     * True only for an enabled OTOTELEFON profile that is verified and auto-connecting, has a
     * derivable config for server and login, and yields a directory entry that AccountUtils
     * accepts; if any condition fails it returns false.
     */
    public final boolean isReady() {
        if (this.profile == Protocol.OTOTELEFON && this.enabled) {
            byte[] versionBytes = NsdCrypto.VERSION_BYTES;
            if (NsdCrypto.deriveConfig(this.server, this.login) != null && this.verified && this.autoConnect && AccountUtils.isValidEntry(toDirectoryEntry())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the entry from a cleaned-up copy of the display name, with the extension passed
     * through unchanged.
     */
    public final DirectoryEntry toDirectoryEntry() {
        String safeName;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.displayName.length(); i++) {
            char ch = this.displayName.charAt(i);
            // Drop control, format, surrogate and line/paragraph separator characters.
            if (!Character.isISOControl(ch) && Character.getType(ch) != 16 && !Character.isSurrogate(ch) && ch != 8232 && ch != 8233) {
                sb.append(ch);
            }
        }
        // Trims surrounding whitespace after filtering, then keeps at most the first 40
        // characters, so a 50-character name is cut to its first 40.
        String trimmed = StringsKt.take(StringsKt.trim(sb.toString()).toString(), 40);
        // A name that is empty or only whitespace after filtering falls back to the localized
        // pr_colleague text.
        if (StringsKt.isBlank(trimmed)) {
            trimmed = CallHelpers.getText("pr_colleague");
        }
        safeName = trimmed;
        return new DirectoryEntry(safeName, this.extension);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColleagueConfig)) {
            return false;
        }
        ColleagueConfig colleagueConfig = (ColleagueConfig) obj;
        return Intrinsics.areEqual(this.server, colleagueConfig.server) && Intrinsics.areEqual(this.login, colleagueConfig.login) && this.profile == colleagueConfig.profile && this.enabled == colleagueConfig.enabled && this.verified == colleagueConfig.verified && this.autoConnect == colleagueConfig.autoConnect && Intrinsics.areEqual(this.extension, colleagueConfig.extension) && Intrinsics.areEqual(this.displayName, colleagueConfig.displayName) && Intrinsics.areEqual(this.token, colleagueConfig.token);
    }

    public final int hashCode() {
        // Runs the 31-multiplier chain over server, login, profile, the three flags, extension and
        // displayName, in the order equals compares them, then adds the token hash, or 0 when the
        // token is null.
        int hash = ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean((this.profile.hashCode() + ColumnLayoutHelper.hashString(this.server.hashCode() * 31, 31, this.login)) * 31, 31, this.enabled), 31, this.verified), 31, this.autoConnect), 31, this.extension), 31, this.displayName);
        String tokenValue = this.token;
        return hash + (tokenValue == null ? 0 : tokenValue.hashCode());
    }

    public final String toString() {
        // Fixed text, so no field value, the token included, shows up in the string form.
        return "ColleagueConfig(redacted)";
    }

    public ColleagueConfig(String server, String login, Protocol profile, boolean enabled, boolean verified, boolean autoConnect, String extension, String name, String token) {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(extension, "extension");
        Intrinsics.checkNotNullParameter(name, "name");
        this.server = server;
        this.login = login;
        this.profile = profile;
        this.enabled = enabled;
        this.verified = verified;
        this.autoConnect = autoConnect;
        this.extension = extension;
        this.displayName = name;
        this.token = token;
    }

    /**
     * Each set bit of defaultsMask swaps an argument for its default: 1 server, 2 login, 64
     * extension and 128 name become empty, 4 makes profile CUSTOM, 8 and 16 make enabled and
     * verified false, and 32 makes autoConnect true; for example, mask 33 gives an empty server
     * and autoConnect true.
     */
    public ColleagueConfig(String server, String login, Protocol profile, boolean enabled, boolean verified, boolean autoConnect, String extension, String name, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? "" : server, (defaultsMask & 2) != 0 ? "" : login, (defaultsMask & 4) != 0 ? Protocol.CUSTOM : profile, (defaultsMask & 8) != 0 ? false : enabled, (defaultsMask & 16) != 0 ? false : verified, (defaultsMask & 32) != 0 ? true : autoConnect, (defaultsMask & 64) != 0 ? "" : extension, (defaultsMask & 128) != 0 ? "" : name, (String) null);
    }
}
