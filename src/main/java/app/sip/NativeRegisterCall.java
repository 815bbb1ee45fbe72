package app.sip;

import pl.aldemex.sip.bridge.NativeSipBridge;
import kotlin.jvm.functions.Function1;

/**
 * Sets the primary account: passes login, password, server bytes and flags to accountSet for the
 * runtime generation. The input Long is the request id. The arrays go as held.
 */
public final class NativeRegisterCall implements Function1 {
    public final FrameSession session;
    public final long generation;
    public final byte[] login;
    public final byte[] password;
    public final byte[] server;
    public final int flags;

    public NativeRegisterCall(FrameSession frameSession, long generation, byte[] login, byte[] password, byte[] server, int flags) {
        this.session = frameSession;
        this.generation = generation;
        this.login = login;
        this.password = password;
        this.server = server;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object input) {
        long longValue = ((Long) input).longValue();
        return Integer.valueOf(NativeSipBridge.accountSet(this.session.nativeHandle, longValue, this.generation, this.login, this.password, this.server, this.flags));
    }
}
