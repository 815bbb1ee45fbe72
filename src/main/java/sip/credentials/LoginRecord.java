package sip.credentials;

import java.util.Arrays;

/**
 * The key material NsdCrypto.deriveConfig derives from an account's server and login for sharing
 * extensions with colleagues on the same Wi-Fi: the 16-byte group id announced in the clear and
 * the AES-GCM key that seals the TXT records. secret is the key array itself, which callers zero
 * when they are done with it. version is the derivation version (1).
 */
public final class LoginRecord {
    public final byte[] groupId;
    public final byte[] aesKey;
    public final byte[] secret;
    public final int version;

    public LoginRecord(byte[] groupId, byte[] aesKey, int version) {
        this.groupId = groupId;
        this.aesKey = aesKey;
        this.secret = aesKey;
        this.version = version;
    }

    /** Zeroes the key and the group id. */
    public void wipe() {
        Arrays.fill(aesKey, (byte) 0);
        Arrays.fill(groupId, (byte) 0);
    }

    @Override
    public String toString() {
        return "LoginRecord(version=" + version + ")";
    }
}
