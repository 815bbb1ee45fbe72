/*
 * Keeps AES keys as random material in one static map keyed by alias, shared by every engine
 * instance, and hands callers only an OpaqueKey carrying the alias. KeyGeneratorEngine creates and
 * stores the material from a KeyGenParameterSpec. GcmEngine and KeyFactoryEngine go back through
 * storedKey to that material and spec. The order needed is install() before any JCA lookup by the
 * provider name, then a key generated before it is used. Once an alias is deleted or reset() runs,
 * every OpaqueKey already handed out for it fails with "key deleted".
 */
package pl.aldemex.sip;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;

import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test stand-in for the platform's "AndroidKeyStore" JCA provider, which the JVM under Robolectric
 * does not have. It keeps AES keys by alias in memory, hands out keys that never expose their
 * material (getFormat and getEncoded are null, as for a hardware-backed key), describes them with
 * a KeyInfo built from the KeyGenParameterSpec they were generated with, and runs
 * AES/GCM/NoPadding for them with a fresh random 12-byte IV on every encryption, as the platform
 * does. install() puts it first in the provider list; reset() forgets every key.
 */
public final class TestKeyStore {
    /**
     * Serves both as the provider name and as the KeyStore type, so
     * KeyStore.getInstance("AndroidKeyStore") and Security.getProvider find this provider under
     * one name.
     */
    private static final String NAME = "AndroidKeyStore";
    /**
     * Static, so it outlives any single KeyStore, KeyGenerator or Cipher object and lasts across
     * tests until reset(). Generating under an existing alias replaces the entry, and older
     * OpaqueKeys for that alias then resolve to the new material.
     */
    private static final Map<String, StoredKey> KEYS = new ConcurrentHashMap<>();
    /**
     * One generator draws both the key material and every encryption IV.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private TestKeyStore() {
    }

    /**
     * Synchronized so the look-up, the removal and the insertion are not interleaved by two
     * callers. A second call in the same class loader finds this provider already installed and
     * changes nothing.
     */
    public static synchronized void install() {
        Provider current = Security.getProvider(NAME);
        // A provider left by another Robolectric sandbox belongs to another class loader.
        if (current != null && current.getClass() != KeystoreProvider.class) {
            Security.removeProvider(NAME);
            current = null;
        }
        if (current == null) {
            // Position 1 is the most preferred, so lookups that name no provider reach this one
            // before the JVM's own providers.
            Security.insertProviderAt(new KeystoreProvider(), 1);
        }
    }

    /**
     * Only the keys are cleared; the provider stays installed, so tests can call this between
     * cases without calling install again.
     */
    public static void reset() {
        KEYS.clear();
    }

    public static boolean hasAlias(String alias) {
        return KEYS.containsKey(alias);
    }

    /** A key generated in this store: only the alias and its description are visible. */
    static final class OpaqueKey implements SecretKey {
        /**
         * The only link from a handed-out key to its material. OpaqueKey does not override equals,
         * so two keys fetched for the same alias are different, unequal objects.
         */
        final String alias;

        OpaqueKey(String alias) {
            this.alias = alias;
        }

        @Override
        public String getAlgorithm() {
            return "AES";
        }

        @Override
        public String getFormat() {
            return null;
        }

        @Override
        public byte[] getEncoded() {
            return null;
        }
    }

    /**
     * material is the raw AES key and the only copy of it, and spec is kept so KeyInfo can later
     * be rebuilt from what the key was generated with.
     */
    private static final class StoredKey {
        final byte[] material;
        final KeyGenParameterSpec spec;

        StoredKey(byte[] material, KeyGenParameterSpec spec) {
            this.material = material;
            this.spec = spec;
        }
    }

    /**
     * Fails in two distinct ways: for a key object that did not come from this store, and for an
     * alias that has since been deleted or reset.
     */
    private static StoredKey storedKey(Key key) throws InvalidKeyException {
        if (!(key instanceof OpaqueKey)) {
            throw new InvalidKeyException("not a key of this store");
        }
        StoredKey stored = KEYS.get(((OpaqueKey) key).alias);
        if (stored == null) {
            throw new InvalidKeyException("key deleted");
        }
        return stored;
    }

    /**
     * Each service overrides newInstance to construct its engine directly; the class name passed
     * to Service is only recorded, not loaded through reflection.
     */
    private static final class KeystoreProvider extends Provider {
        KeystoreProvider() {
            super(NAME, "1.0", "Test stand-in for AndroidKeyStore");
            putService(new Service(this, "KeyStore", NAME, KeyStoreEngine.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new KeyStoreEngine();
                }
            });
            putService(new Service(this, "KeyGenerator", "AES", KeyGeneratorEngine.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new KeyGeneratorEngine();
                }
            });
            putService(new Service(this, "SecretKeyFactory", "AES", KeyFactoryEngine.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new KeyFactoryEngine();
                }
            });
            Map<String, String> cipherAttributes = new HashMap<>();
            // Declares that the cipher accepts only OpaqueKey, so JCA provider selection can tell
            // which keys this provider takes.
            cipherAttributes.put("SupportedKeyClasses", OpaqueKey.class.getName());
            putService(new Service(this, "Cipher", "AES/GCM/NoPadding", GcmEngine.class.getName(), null, cipherAttributes) {
                @Override
                public Object newInstance(Object parameter) {
                    return new GcmEngine();
                }

                @Override
                public boolean supportsParameter(Object parameter) {
                    // Any other key, such as a SecretKeySpec, is declined here, so with delayed
                    // provider selection the JCA hands it to a later provider like SunJCE.
                    return parameter instanceof OpaqueKey;
                }
            });
        }
    }

    /**
     * Every answer is read from KEYS. Passwords and protection parameters are ignored, and load
     * and store do nothing, so KeyStore.load(null) is enough to ready it.
     */
    public static final class KeyStoreEngine extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.containsKey(alias) ? new OpaqueKey(alias) : null;
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return KEYS.containsKey(alias) ? new KeyStore.SecretKeyEntry(new OpaqueKey(alias)) : null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // The date is the moment of the query, not when the key was generated, because
            // StoredKey records no time.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // Importing key material is refused; the only way to create an entry is
            // KeyGeneratorEngine.
            throw new KeyStoreException("keys are generated in the store");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("keys are generated in the store");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("no certificates");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            // Removing an absent alias does nothing.
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates a live view of the concurrent map's keys, so keys added or removed while
            // iterating may or may not appear, with no exception either way.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(java.io.OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(java.io.InputStream stream, char[] password) {
        }
    }

    /**
     * Insists on a KeyGenParameterSpec because the alias under which the key is stored comes from
     * it. The SecureRandom argument is ignored in favour of RANDOM.
     */
    public static final class KeyGeneratorEngine extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(SecureRandom random) {
            // An unchecked exception here, as this method's signature allows no checked one.
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("not initialised");
            }
            // Unset sizes fall back to 256 bits: 256 / 8 gives a 32-byte key, and a spec of 128
            // gives 16 bytes. Other sizes are not checked here. With 100 the key has 12 bytes, and
            // AES rejects it later in GcmEngine.start.
            int size = spec.getKeySize() > 0 ? spec.getKeySize() : 256;
            byte[] material = new byte[size / 8];
            RANDOM.nextBytes(material);
            KEYS.put(spec.getKeystoreAlias(), new StoredKey(material, spec));
            return new OpaqueKey(spec.getKeystoreAlias());
        }
    }

    /**
     * The only export is a KeyInfo; raw key specs are refused, matching keys that never reveal
     * their material.
     */
    public static final class KeyFactoryEngine extends SecretKeyFactorySpi {
        @Override
        protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("keys are generated in the store");
        }

        @Override
        protected KeySpec engineGetKeySpec(SecretKey key, Class keySpec) throws InvalidKeySpecException {
            if (keySpec != KeyInfo.class) {
                throw new InvalidKeySpecException("only KeyInfo");
            }
            StoredKey stored;
            try {
                stored = storedKey(key);
            } catch (InvalidKeyException e) {
                throw new InvalidKeySpecException(e);
            }
            // The reported size comes from the stored material, so 32 bytes report as 256 bits.
            // getDigests is read only when isDigestsSpecified is true; otherwise an empty array is
            // passed.
            KeyGenParameterSpec spec = stored.spec;
            // Origin 1 is KeyProperties.ORIGIN_GENERATED.
            return new KeyInfo(spec.getKeystoreAlias(), false, 1, stored.material.length * 8, null, null, null,
                    spec.getPurposes(), spec.getEncryptionPaddings(), spec.getSignaturePaddings(),
                    spec.isDigestsSpecified() ? spec.getDigests() : new String[0], spec.getBlockModes(), spec.isUserAuthenticationRequired(), spec.getUserAuthenticationValidityDurationSeconds(),
                    spec.getUserAuthenticationType(), false, false, false, false, false, false, 0, -1);
        }

        @Override
        protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
            // Translation only checks that the key belongs to this store and still exists, and
            // returns the same object.
            storedKey(key);
            return key;
        }
    }

    /**
     * Each init builds a fresh SunJCE cipher over the stored material in inner, and every update
     * and doFinal delegates to it. iv keeps the IV of the last successful init for getIV.
     */
    public static final class GcmEngine extends CipherSpi {
        private Cipher inner;
        private byte[] iv;

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            if (!"GCM".equalsIgnoreCase(mode)) {
                throw new NoSuchAlgorithmException(mode);
            }
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            if (!"NoPadding".equalsIgnoreCase(padding)) {
                throw new NoSuchPaddingException(padding);
            }
        }

        @Override
        protected int engineGetBlockSize() {
            return 16;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return inner.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            // A copy, so changing the returned array cannot alter the IV this engine reports.
            return iv == null ? null : iv.clone();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            // No AlgorithmParameters are offered, so callers have to read the IV through getIV and
            // store it themselves.
            return null;
        }

        /**
         * Without parameters only encryption is possible, with a new 12-byte IV and a 128-bit tag;
         * decryption has no IV to use.
         */
        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            if (opmode != Cipher.ENCRYPT_MODE) {
                throw new InvalidKeyException("decryption needs the IV");
            }
            byte[] fresh = new byte[12];
            RANDOM.nextBytes(fresh);
            start(opmode, key, new GCMParameterSpec(128, fresh));
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            // Null parameters take the no-parameter path, so encryption still draws a random IV.
            if (params == null) {
                engineInit(opmode, key, random);
                return;
            }
            if (opmode == Cipher.ENCRYPT_MODE) {
                // The platform refuses caller-chosen IVs when randomized encryption is required.
                throw new InvalidAlgorithmParameterException("caller-provided IV not permitted");
            }
            // For decryption the spec has to carry both the IV and the tag length saved from
            // encryption.
            if (!(params instanceof GCMParameterSpec)) {
                throw new InvalidAlgorithmParameterException("GCMParameterSpec required");
            }
            start(opmode, key, (GCMParameterSpec) params);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            if (params == null) {
                engineInit(opmode, key, random);
                return;
            }
            try {
                // Converted to a spec and sent through the spec path, so the same rules apply: a
                // caller-chosen IV is refused for encryption.
                engineInit(opmode, key, params.getParameterSpec(GCMParameterSpec.class), random);
            } catch (java.security.spec.InvalidParameterSpecException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
        }

        /**
         * iv is recorded only after init has succeeded.
         */
        private void start(int opmode, Key key, GCMParameterSpec spec) throws InvalidKeyException {
            StoredKey stored = storedKey(key);
            try {
                // Naming SunJCE keeps this lookup from resolving back to this provider, which
                // install put first.
                inner = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE");
                inner.init(opmode, new SecretKeySpec(stored.material, "AES"), spec);
            } catch (GeneralSecurityException e) {
                throw new InvalidKeyException(e);
            }
            iv = spec.getIV();
        }

        @Override
        protected void engineUpdateAAD(byte[] src, int offset, int len) {
            // As with any GCM cipher, additional data has to be supplied before the first update.
            inner.updateAAD(src, offset, len);
        }

        @Override
        protected void engineUpdateAAD(ByteBuffer src) {
            inner.updateAAD(src);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return inner.update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException {
            return inner.update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws IllegalBlockSizeException, BadPaddingException {
            // SunJCE refuses a second encryption with the same key and IV, so every message needs
            // a new init, which draws a new IV. In decryption a wrong tag surfaces here as
            // AEADBadTagException.
            return inner.doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return inner.doFinal(input, inputOffset, inputLen, output, outputOffset);
        }
    }
}
