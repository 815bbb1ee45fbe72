package recording;

import kotlin.jvm.internal.Intrinsics;

/**
 * One account's recording entitlement, as ChangeSetUpdater works it out from the account's
 * settings. expiry is the last valid day (yyyy-MM-dd, UTC) of a TIMED entitlement and null for the
 * others.
 */
public final class RecordingEntitlement {
    public final EntitlementKind kind;
    public final String expiry;

    public RecordingEntitlement(EntitlementKind kind) {
        this(kind, null);
    }

    public RecordingEntitlement(EntitlementKind kind, String expiry) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        // Only a TIMED entitlement has an end, and it must have one.
        if ((kind == EntitlementKind.TIMED) != (expiry != null)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.kind = kind;
        this.expiry = expiry;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordingEntitlement)) {
            return false;
        }
        RecordingEntitlement that = (RecordingEntitlement) other;
        return this.kind == that.kind && Intrinsics.areEqual(this.expiry, that.expiry);
    }

    @Override
    public final int hashCode() {
        return this.kind.hashCode() * 31 + (this.expiry == null ? 0 : this.expiry.hashCode());
    }

    @Override
    public final String toString() {
        return "RecordingEntitlement(kind=" + this.kind + ", expiry=" + this.expiry + ")";
    }
}
