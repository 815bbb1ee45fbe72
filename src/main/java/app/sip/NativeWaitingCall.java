/*
 * Holds a snapshot of one call in a waiting-call list: a numeric handle, timing values, integer
 * status codes, caller identity strings and a mute flag. Every field is final and set once by the
 * constructor, so instances can be shared and compared by value. equals and hashCode cover all ten
 * fields, while toString prints only the state.
 */
package app.sip;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;

public final class NativeWaitingCall {

    public final long callHandle;

    public final long startTime;

    public final int flags;

    public final int state;

    public final int lastResult;

    public final String number;

    public final String displayName;

    public final boolean muted;

    public final String remoteUri;

    public final long elapsedTime;

    /**
     * Stores all ten values as given, with no checks; number, displayName and remoteUri may be
     * null, and both equals and hashCode handle that.
     */
    public NativeWaitingCall(long callHandle, long startTime, int flags, int state, int lastResult, String number, String displayName, boolean muted, String remoteUri, long elapsedTime) {
        this.callHandle = callHandle;
        this.startTime = startTime;
        this.flags = flags;
        this.state = state;
        this.lastResult = lastResult;
        this.number = number;
        this.displayName = displayName;
        this.muted = muted;
        this.remoteUri = remoteUri;
        this.elapsedTime = elapsedTime;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeWaitingCall)) {
            return false;
        }
        NativeWaitingCall nativeWaitingCall = (NativeWaitingCall) other;
        // Compares every field, including elapsedTime, so two snapshots of the same callHandle
        // taken at different moments are not equal. Strings go through Intrinsics.areEqual, which
        // treats two nulls as equal.
        if (this.callHandle != nativeWaitingCall.callHandle || this.startTime != nativeWaitingCall.startTime || this.flags != nativeWaitingCall.flags || this.state != nativeWaitingCall.state || this.lastResult != nativeWaitingCall.lastResult || !Intrinsics.areEqual(this.number, nativeWaitingCall.number) || !Intrinsics.areEqual(this.displayName, nativeWaitingCall.displayName) || this.muted != nativeWaitingCall.muted || !Intrinsics.areEqual(this.remoteUri, nativeWaitingCall.remoteUri) || this.elapsedTime != nativeWaitingCall.elapsedTime) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the numeric fields in declaration order through the ColumnLayoutHelper helpers,
        // with 31 as the factor. The strings then add 0 when null, so objects that are equal under
        // equals get the same hash.
        int hash = ColumnLayoutHelper.hashInt(this.lastResult, ColumnLayoutHelper.hashInt(this.state, ColumnLayoutHelper.hashInt(this.flags, ColumnLayoutHelper.hashLong(Long.hashCode(this.callHandle) * 31, 31, this.startTime), 31), 31), 31);
        String numberValue = this.number;
        int withNumber = (hash + (numberValue == null ? 0 : numberValue.hashCode())) * 31;
        String displayNameValue = this.displayName;
        int withMuted = ColumnLayoutHelper.hashBoolean((withNumber + (displayNameValue == null ? 0 : displayNameValue.hashCode())) * 31, 31, this.muted);
        String remoteUriValue = this.remoteUri;
        return Long.hashCode(this.elapsedTime) + ((withMuted + (remoteUriValue != null ? remoteUriValue.hashCode() : 0)) * 31);
    }

    public final String toString() {
        // Prints only state, so number, displayName and remoteUri never appear in this output.
        return "NativeWaitingCall(state=" + this.state + ", redacted)";
    }
}
