/*
 * Keeps an AES-256 GCM key in the Android keystore under a fixed alias and encrypts byte arrays
 * with it. The output is the IV the provider chose, followed by the ciphertext. encrypt calls
 * getOrCreateKey with create true, so the first encryption generates the key; a caller passing
 * false gets RecordingCryptoException when no key exists yet. The static helpers map integer codes
 * onto RecordingDirection and StopReason entries and pick a boolean from the selected CaptureMode.
 */
package recording;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import java.util.Iterator;
import kotlin.collections.ArraysKt;

public final class KeystoreAesCipher {
    /**
     * Both instances use the same alias in getOrCreateKey, so they resolve to the same stored key.
     */
    public static final KeystoreAesCipher defaultInstance = new KeystoreAesCipher();
    public static final KeystoreAesCipher alternateInstance = new KeystoreAesCipher();

    /**
     * Ordinal 0 forces false, 1 forces true and 2 passes useAlternate through; with ordinal 2 and
     * true the result is true. Any other ordinal throws NoWhenBranchMatchedException.
     */
    public static boolean resolvePolicy(boolean useAlternate) {
        switch (CaptureMode.SELECTED.ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return useAlternate;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the first entry whose code matches, or null when none does; parseHeader treats null
     * as corrupt input.
     */
    public static RecordingDirection findDirection(int code) {
        Iterator iterator = RecordingDirection.entries.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            if (((RecordingDirection) entry).code == code) {
                return (RecordingDirection) entry;
            }
        }
        return null;
    }

    /**
     * Same search as findDirection, but an unmatched code yields StopReason.UNKNOWN instead of
     * null, so a trailer with an unrecognized code still parses.
     */
    public static StopReason findState(int code) {
        Iterator iterator = StopReason.entries.iterator();
        Object entry;
        do {
            if (!iterator.hasNext()) {
                entry = null;
                break;
            }
            entry = iterator.next();
        } while (((StopReason) entry).code != code);
        StopReason state = (StopReason) entry;
        if (state == null) {
            return StopReason.UNKNOWN;
        }
        return state;
    }

    /**
     * synchronized so that two threads cannot both find the alias empty and generate separate
     * keys. With create false, a missing key throws RecordingCryptoException.
     */
    public synchronized SecretKey getOrCreateKey(boolean create) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore must be loaded, with a null parameter, before entries can be read.
        keyStore.load(null);

        KeyStore.Entry entry = keyStore.getEntry("pl.aldemex.sip.recordings.aes.v1", null);
        // An entry of another kind under the alias counts as missing, and with create true a new
        // key is generated under that alias.
        KeyStore.SecretKeyEntry safeEntry = entry instanceof KeyStore.SecretKeyEntry ? (KeyStore.SecretKeyEntry) entry : null;
        if (safeEntry != null) {
            return safeEntry.getSecretKey();
        }
        if (!create) {
            throw new RecordingCryptoException(null);
        }

        // Purpose 3 combines encrypt and decrypt. Requiring randomized encryption makes the
        // keystore refuse a caller-chosen IV when encrypting, which is why encrypt lets the
        // provider pick it.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("pl.aldemex.sip.recordings.aes.v1", 3)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setKeySize(256)
                .setRandomizedEncryptionRequired(true)
                .setUserAuthenticationRequired(false)
                .build();

        // Generating through this provider stores the key under the alias, so later calls return
        // it from the entry lookup.
        KeyGenerator keyGen = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGen.init(spec);
        SecretKey generatedKey = keyGen.generateKey();
        return generatedKey;
    }

    /** Returns the 12-byte IV followed by the ciphertext. */
    public byte[] encrypt(byte[] plaintext, byte[] aad) throws IOException {
        // Initialising without parameters lets the provider generate the IV, which is read back
        // via getIV. A wrong IV length, key failures and provider failures all become
        // RecordingCryptoException.
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(true));
            cipher.updateAAD(aad);
            byte[] iv = cipher.getIV();
            if (iv.length != 12) {
                throw new IllegalStateException("Check failed.");
            }
            byte[] ciphertext = cipher.doFinal(plaintext);
            return ArraysKt.plus(iv, ciphertext);
        } catch (GeneralSecurityException e) {
            throw new RecordingCryptoException(e);
        } catch (ProviderException e) {
            throw new RecordingCryptoException(e);
        } catch (IllegalStateException e) {
            throw new RecordingCryptoException(e);
        }
    }
}
