/*
 * Given a Long handle, sends the channel's stored bytes as the server argument of a slot-set
 * request through ServerRequestFunction, and returns the request's FrameResult. It works on a
 * private copy, so the channel's own array is not handed over.
 */
package app.sip;

import java.util.Arrays;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;

public final class SecureCopyInvoker implements Function1 {
    public final UdpChannel buffers;
    public final SipAccountManager manager;
    public final int level;
    public final boolean flag;
    public final byte[] key;
    public final byte[] iv;

    public SecureCopyInvoker(UdpChannel buffers, SipAccountManager manager, int level, boolean flag, byte[] key, byte[] iv) {
        this.buffers = buffers;
        this.manager = manager;
        this.level = level;
        this.flag = flag;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final Object invoke(Object input) {
        long longValue = ((Long) input).longValue();
        ServerRequestFunction serverRequestFunction = new ServerRequestFunction(this.manager, longValue, this.level, this.flag, this.key, this.iv, this.buffers);
        byte[] stored = this.buffers.bytes;
        // Because the bytes are copied first, the later wipe clears only this copy and leaves
        // buffers.bytes intact for later calls.
        byte[] copy = Arrays.copyOf(stored, stored.length);
        // The copy is wiped whether or not the request succeeds.
        try {
            Object result = serverRequestFunction.invoke(copy);
            ArraysKt.fill(copy, (byte) 0, 0, copy.length);
            return (FrameResult) result;
        } catch (Throwable error) {
            ArraysKt.fill(copy, (byte) 0, 0, copy.length);
            throw error;
        }
    }
}
