/*
 * Three NAT traversal modes, each carrying an integer code. The codes are 0, 2 and 3; no constant
 * uses 1.
 */
package app.call;

public enum NatTraversalMode {
    NONE(0),
    STUN_TEST(2),
    VIA(3);

    public static final CallUtils companion = new CallUtils();
    public final int code;

    NatTraversalMode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
