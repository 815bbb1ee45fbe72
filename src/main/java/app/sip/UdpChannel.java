package app.sip;

import java.nio.charset.StandardCharsets;

/**
 * The server address an account registers with, as the native side takes it: bytes is the
 * address ("sip:host:port;transport=udp", ASCII) and code the flags that go with it
 * (accountSet's flags, accountSlotSet's scope; 0 none). The array is handed to the native call as
 * held, so callers pass a copy.
 */
public final class UdpChannel {

    public final byte[] bytes;

    public final int code;

    public UdpChannel(byte[] bytes, int code) {
        this.bytes = bytes;
        this.code = code;
    }

    public UdpChannel(String address) {
        this(address.getBytes(StandardCharsets.US_ASCII), 0);
    }

    @Override
    public final String toString() {
        // The address is not printed.
        return "UdpChannel(length=" + this.bytes.length + ", code=" + this.code + ")";
    }
}
