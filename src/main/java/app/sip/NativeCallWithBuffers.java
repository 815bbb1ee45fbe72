/*
 * Holds every argument for NativeSipBridge.accountSlotSet and forwards them in order, with the
 * Long given at invocation placed after the native handle. The int status comes back boxed.
 */
package app.sip;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;

public final class NativeCallWithBuffers implements Function1 {
    public final FrameSession session;
    public final long accountId;
    public final int level;
    /**
     * flag is an int here, and ServerRequestFunction turns its boolean into 1 or 0. The three
     * arrays are kept by reference, not copied.
     */
    public final int flag;
    public final byte[] key;
    public final byte[] iv;
    public final byte[] server;
    public final int code;

    public NativeCallWithBuffers(FrameSession frameSession, long accountId, int level, int flag, byte[] key, byte[] iv, byte[] server, int code) {
        this.session = frameSession;
        this.accountId = accountId;
        this.level = level;
        this.flag = flag;
        this.key = key;
        this.iv = iv;
        this.server = server;
        this.code = code;
    }

    @Override
    public final Object invoke(Object input) {
        long longValue = ((Long) input).longValue();
        NativeSipBridge nativeSipBridge = NativeSipBridge.INSTANCE;
        return Integer.valueOf(NativeSipBridge.accountSlotSet(this.session.nativeHandle, longValue, this.accountId, this.level, this.flag, this.key, this.iv, this.server, this.code));
    }
}
