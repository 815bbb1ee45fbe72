package app.sip;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of one runtime operation of SipAccountManager (start, stop, resync): code is 0 or the
 * failure code, state the runtime state right after it.
 */
public final class RuntimeResult {

    public final int code;

    public final SipRuntimeState state;

    public RuntimeResult(int code, SipRuntimeState state) {
        this.code = code;
        this.state = state;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RuntimeResult)) {
            return false;
        }
        RuntimeResult runtimeResult = (RuntimeResult) other;
        return this.code == runtimeResult.code && Intrinsics.areEqual(this.state, runtimeResult.state);
    }

    public final int hashCode() {
        return this.state.hashCode() + (Integer.hashCode(this.code) * 31);
    }

    public final String toString() {
        return "RuntimeResult(code=" + this.code + ", state=" + this.state + ")";
    }
}
