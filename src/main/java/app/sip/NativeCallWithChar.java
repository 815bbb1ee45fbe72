/*
 * Sends one DTMF digit. Invoking with a Long calls NativeSipBridge.sendDtmf with the session
 * handle, that Long, the bound account and call ids and the char, and returns the status boxed.
 */
package app.sip;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;

public final class NativeCallWithChar implements Function1 {
    public final FrameSession session;
    public final long accountId;
    public final long callId;
    public final char digit;

    public NativeCallWithChar(FrameSession frameSession, long accountId, long callId, char digit) {
        this.session = frameSession;
        this.accountId = accountId;
        this.callId = callId;
        this.digit = digit;
    }

    @Override
    public final Object invoke(Object input) {
        long longValue = ((Long) input).longValue();
        NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
        return Integer.valueOf(NativeSipBridge.sendDtmf(this.session.nativeHandle, longValue, this.accountId, this.callId, this.digit));
    }
}
