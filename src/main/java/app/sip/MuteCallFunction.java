/*
 * Binds a session, account, call and mute flag. When invoked with a Long, it passes that value
 * after the native handle to NativeSipBridge.setMuted and returns the int status boxed.
 * NativeRequestOp builds it alongside request code 12.
 */
package app.sip;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;

public final class MuteCallFunction implements Function1 {
    public final FrameSession session;
    public final long accountId;
    public final long callId;
    public final boolean muted;

    public MuteCallFunction(FrameSession frameSession, long accountId, long callId, boolean muted) {
        this.session = frameSession;
        this.accountId = accountId;
        this.callId = callId;
        this.muted = muted;
    }

    @Override
    public final Object invoke(Object input) {
        long longValue = ((Long) input).longValue();
        NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
        return Integer.valueOf(NativeSipBridge.setMuted(this.session.nativeHandle, longValue, this.accountId, this.callId, this.muted));
    }
}
