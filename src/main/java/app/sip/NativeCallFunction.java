/*
 * Runs one per-call native operation chosen by kind. Each takes the session's native handle, the
 * Long given at invocation and the bound account and call ids, and the status is returned boxed.
 */
package app.sip;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;

public final class NativeCallFunction implements Function1 {
    public final int kind;
    public final FrameSession session;
    public final long accountId;
    public final long callId;

    public NativeCallFunction(FrameSession frameSession, long accountId, long callId, int kind) {
        this.kind = kind;
        this.session = frameSession;
        this.accountId = accountId;
        this.callId = callId;
    }

    @Override
    public final Object invoke(Object input) {
        int status;
        int kind = this.kind;
        long longValue = ((Long) input).longValue();
        FrameSession frameSession = this.session;
        // Kind 0 forgets the caller id, 1 rejects, 2 hangs up, 3 accepts, and any other value
        // calls callCallerId; NativeOpFunction creates kinds 0 to 4. A non-Long input fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                status = NativeSipBridge.callForgetCallerId(frameSession.nativeHandle, longValue, this.accountId, this.callId);
                break;
            case 1:
                status = NativeSipBridge.rejectCall(frameSession.nativeHandle, longValue, this.accountId, this.callId);
                break;
            case 2:
                status = NativeSipBridge.hangupCall(frameSession.nativeHandle, longValue, this.accountId, this.callId);
                break;
            case 3:
                status = NativeSipBridge.callAccept(frameSession.nativeHandle, longValue, this.accountId, this.callId);
                break;
            default:
                status = NativeSipBridge.callCallerId(frameSession.nativeHandle, longValue, this.accountId, this.callId);
                break;
        }
        return Integer.valueOf(status);
    }
}
