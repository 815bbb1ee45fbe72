/*
 * Runs one of two native calls that take only the session handle and the Long supplied at
 * invocation, and returns the int status boxed.
 */
package app.sip;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;

public final class NativeIntQuery implements Function1 {
    public final int kind;
    public final FrameSession session;

    public NativeIntQuery(FrameSession frameSession, int kind) {
        this.kind = kind;
        this.session = frameSession;
    }

    @Override
    public final Object invoke(Object input) {
        int status;
        int kind = this.kind;
        long longValue = ((Long) input).longValue();
        FrameSession frameSession = this.session;
        // Kind 0 reads runtimeStatus, and any other kind calls primaryRegister, so a new kind
        // value would fall into registration rather than fail.
        switch (kind) {
            case 0:
                NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
                status = NativeSipBridge.runtimeStatus(frameSession.nativeHandle, longValue);
                break;
            default:
                NativeSipBridge nativeSipBridge2 = NativeSipBridge.INSTANCE;
                status = NativeSipBridge.primaryRegister(frameSession.nativeHandle, longValue);
                break;
        }
        return Integer.valueOf(status);
    }
}
