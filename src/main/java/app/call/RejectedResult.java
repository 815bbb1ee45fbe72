/*
 * A SaveOutcome carrying a rejection message; two instances are equal when their messages are
 * equal, and the hash and string form come from the message alone.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

public final class RejectedResult implements SaveOutcome {
    public final String message;

    /**
     * A null message throws here, so hashCode can call message.hashCode directly.
     */
    public RejectedResult(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RejectedResult)) {
            return false;
        }
        RejectedResult other = (RejectedResult) obj;
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return "Rejected(message=" + message + ")";
    }
}
