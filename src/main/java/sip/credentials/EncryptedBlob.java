package sip.credentials;

import java.util.Arrays;

/**
 * A credential file split into its parts by CredentialStore.parseBlob: the 20-byte header (fed to
 * GCM as additional data), the 12-byte IV and the ciphertext with its tag. plaintextLength is the
 * length the header declares.
 */
public final class EncryptedBlob {
    public final byte[] header;
    public final byte[] iv;
    public final byte[] ciphertext;
    public final int plaintextLength;

    public EncryptedBlob(byte[] header, byte[] iv, byte[] ciphertext, int plaintextLength) {
        this.header = header;
        this.iv = iv;
        this.ciphertext = ciphertext;
        this.plaintextLength = plaintextLength;
    }

    /**
     * Zeroes the three arrays.
     */
    public final void wipe() {
        Arrays.fill(header, (byte) 0);
        Arrays.fill(iv, (byte) 0);
        Arrays.fill(ciphertext, (byte) 0);
    }

    @Override
    public final String toString() {
        return "EncryptedBlob(plaintextLength=" + plaintextLength + ")";
    }
}
