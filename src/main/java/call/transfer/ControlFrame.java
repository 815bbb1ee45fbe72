package call.transfer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identity of one transfer control session: a positive id and a lowercase UUID label, which is
 * also the session key that every PlatformEffect of the session carries. TransferCodec writes and
 * reads it as the 56-byte body of a control frame.
 */
public final class ControlFrame {

    public final long id;
    public final String label;
    public ControlFrame(long id, String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id; this.label = label;
    }
    @Override public final boolean equals(Object other) {
        if (this == other) return true; if (!(other instanceof ControlFrame)) return false;
        ControlFrame that = (ControlFrame) other;
        return id == that.id && Intrinsics.areEqual(label, that.label);
    }
    @Override public final int hashCode() {
        return Long.hashCode(id) * 31 + label.hashCode();
    }
    @Override public final String toString() {
        // The label is a session key and stays out of the string.
        return "ControlFrame(id=" + id + ", label=<private>)";
    }

}
