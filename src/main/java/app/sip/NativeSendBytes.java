/*
 * Dials on a given account. Invoking with a Long calls callDialAccount with the session handle,
 * that Long, the bound call id and payload, and the account index last, then returns the int
 * status boxed.
 */
package app.sip;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;

public final class NativeSendBytes implements Function1 {
    public final FrameSession session;
    public final long callId;
    public final int account;
    public final byte[] payload;

    public NativeSendBytes(FrameSession frameSession, long callId, int account, byte[] payload) {
        this.session = frameSession;
        this.callId = callId;
        this.account = account;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object input) {
        long longValue = ((Long) input).longValue();
        NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
        return Integer.valueOf(NativeSipBridge.callDialAccount(this.session.nativeHandle, longValue, this.callId, this.payload, this.account));
    }
}
