/*
 * Mutable slot that ties a SIP account manager runtime to a start time, a deadline and a payload,
 * plus a closed flag and a timestamp that can change after construction.
 */
package app.call;

import app.sip.SipAccountManager;
import kotlin.jvm.internal.Intrinsics;

public final class RuntimeSlot {
    public boolean closed;
    public final long deadline;
    public final Object payload;
    public final Object runtime;
    public final long startTime;
    public long timestamp;

    public RuntimeSlot(SipAccountManager runtime, long startTime, long deadline, Object payload) {
        Intrinsics.checkNotNullParameter(runtime, "runtime");
        this.runtime = runtime;
        this.startTime = startTime;
        this.deadline = deadline;
        this.payload = payload;
    }
}
