/*
 * Value pairing a colleague's installation UUID with a directory profile; equality and hashing use
 * both fields.
 */
package app.call;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * One discovered colleague: an installation UUID plus a {@link DirectoryEntry};
 * {@link #toString} is redacted.
 */
public final class ColleaguePeer {

    public final UUID installationId;

    public final DirectoryEntry profile;

    public ColleaguePeer(UUID installationId, DirectoryEntry directoryEntry) {
        // A null installation id fails at once, and the error names the parameter as installation.
        Intrinsics.checkNotNullParameter(installationId, "installation");
        this.installationId = installationId;
        this.profile = directoryEntry;
    }

    @Override
    public String toString() {
        return "ColleaguePeer(redacted)";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColleaguePeer)) {
            return false;
        }
        ColleaguePeer colleaguePeer = (ColleaguePeer) other;
        // Both fields are compared null-safely, so two peers with the same id but different
        // profiles are unequal.
        return Intrinsics.areEqual(this.installationId, colleaguePeer.installationId) && Intrinsics.areEqual(this.profile, colleaguePeer.profile);
    }

    @Override
    public int hashCode() {
        return (this.installationId.hashCode() * 31) + this.profile.hashCode();
    }
}
