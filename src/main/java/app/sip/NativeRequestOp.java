/*
 * Builds a FrameSession.request with code 12 for a mute change. The flag travels twice: as the int
 * argument, 1 for muted and 0 otherwise, and inside the MuteCallFunction that performs it.
 */
package app.sip;

import kotlin.jvm.functions.Function2;

public final class NativeRequestOp implements Function2 {
    public final long callId;
    public final boolean muted;

    public NativeRequestOp(long callId, boolean muted) {
        this.callId = callId;
        this.muted = muted;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        FrameSession bridge = (FrameSession) first;
        long longValue = ((Long) second).longValue();
        long callId = this.callId;
        boolean muted = this.muted;
        return bridge.request(12, longValue, callId, muted ? 1 : 0, null, new MuteCallFunction(bridge, longValue, callId, muted));
    }
}
