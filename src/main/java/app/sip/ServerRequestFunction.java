/*
 * Given server bytes, queues code 17 on the manager's transport and returns trySend's result. The
 * request is a NativeCallWithBuffers carrying the bound handle, level, key and iv, the flag as 1
 * or 0, and the channel's code.
 */
package app.sip;

import kotlin.jvm.functions.Function1;

public final class ServerRequestFunction implements Function1 {
    public final SipAccountManager manager;
    public final long handle;
    public final int level;
    public final boolean flag;
    public final byte[] key;
    public final byte[] iv;
    public final UdpChannel buffers;

    public ServerRequestFunction(SipAccountManager manager, long handle, int level, boolean flag, byte[] key, byte[] iv, UdpChannel buffers) {
        this.manager = manager;
        this.handle = handle;
        this.level = level;
        this.flag = flag;
        this.key = key;
        this.iv = iv;
        this.buffers = buffers;
    }

    @Override
    public final Object invoke(Object input) {
        // The input must be a byte array, and it is passed on by reference. SecureCopyInvoker
        // zeroes it only after this method returns.
        byte[] server = (byte[]) input;
        FrameSession frameSession = this.manager.transport;
        int code = this.buffers.code;
        return frameSession.trySend(17, new NativeCallWithBuffers(frameSession, this.handle, this.level, this.flag ? 1 : 0, this.key, this.iv, server, code));
    }
}
