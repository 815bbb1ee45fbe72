/*
 * Keeps one login and password per slot as an AES-256-GCM blob in the app's no-backup files
 * directory, sealed with a single Android Keystore key that all slots share. runInSlot resolves
 * the slot, then binds file and activeSlot under a process-wide lock while an action runs;
 * getFile, and every step that reads or writes the file, must run inside it. Loading runs
 * openKeyStore, hasKey, loadKey, readBlob, parseBlob, decrypt and decodeCredentials in that order.
 * encrypt builds the header, IV and ciphertext layout that parseBlob reads back, and writeBlob
 * commits through AtomicFile and then forces mode 0600. Many steps zero their temporary byte
 * arrays in finally blocks.
 */
package sip.credentials;

import kotlin.collections.SetsKt;


import android.content.Context;
import android.security.keystore.KeyInfo;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;
import android.util.AtomicFile;

import app.coroutine.Disposer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.io.CloseableKt;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

import app.sip.DispatchTask;

import kotlin.text.StringsKt;

public final class CredentialStore {
    /**
     * Fed as the first AAD block in both encrypt and decrypt, ahead of the 20-byte header.
     * Changing these bytes makes every stored blob fail its tag check and load as CORRUPT_DATA.
     */
    public static final byte[] aadPrefix =
            "pl.aldemex.sip.credentials/aes-256-gcm/v1".getBytes(StandardCharsets.US_ASCII);
    /**
     * The lock is static, so all CredentialStore instances in the process share it and only one
     * thread at a time can have a slot open.
     */
    public static final Object lock = new Object();

    public final File baseDir;
    public final Function0 slotSupplier;
    /**
     * Non-null only while runInSlot runs an action; runInSlot restores it and activeSlot to their
     * earlier values afterwards.
     */
    public AtomicFile file;
    public String activeSlot;

    /**
     * The fixed slot is not checked here; runInSlot checks it each time it asks the supplier.
     */
    public CredentialStore(Context context, String slot) {
        this(context, new SlotSupplier(0, slot));
    }

    public CredentialStore(Context context, Function0 slotSupplier) {
        this.slotSupplier = slotSupplier;
        // Files in the no-backup directory are left out of Android's automatic backup. The
        // directory is fixed here, while runInSlot picks the file inside it on each call.
        File dir = context.getApplicationContext().getNoBackupFilesDir();
        baseDir = dir;
    }

    /**
     * Fetches the credential key and accepts it only if each checked property matches. Any lookup
     * error, wrong entry type or mismatch comes out as KEY_UNUSABLE, which loadCredentials keeps
     * apart from a missing alias by calling hasKey first.
     */
    public static SecretKey loadKey(KeyStore keyStore) throws CredentialException {
        CredentialError error = CredentialError.KEY_UNUSABLE;
        KeyStore.Entry entry;
        try {
            entry = keyStore.getEntry("pl.aldemex.sip.credentials.aes.v1", null);
        } catch (GeneralSecurityException unused) {
            throw new CredentialException(error);
        } catch (RuntimeException unused2) {
            throw new CredentialException(error);
        }
        if (!(entry instanceof KeyStore.SecretKeyEntry)) {
            throw new CredentialException(error);
        }
        SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        byte[] encoded = null;
        try {
            encoded = secretKey.getEncoded();
            // A hardware-backed key never exposes its material
            if (!StringsKt.equals(secretKey.getAlgorithm(), "AES", true) || secretKey.getFormat() != null || encoded != null) {
                throw new CredentialException(error);
            }
            // KeyInfo is read through the AndroidKeyStore key factory; a key it cannot describe
            // fails here and reaches the catch as KEY_UNUSABLE.
            KeySpec keySpec = SecretKeyFactory.getInstance("AES", "AndroidKeyStore")
                    .getKeySpec(secretKey, KeyInfo.class);
            KeyInfo info = null;
            if (keySpec instanceof KeyInfo) {
                info = (KeyInfo) keySpec;
            }
            if (info == null) {
                throw new CredentialException(error);
            }
            // Generated key (origin 1) usable for encrypt and decrypt (purposes 3)
            if (info.getKeySize() == 256 && info.getOrigin() == 1 && info.getPurposes() == 3) {
                String[] blockModes = info.getBlockModes();
                // Set equality demands exactly GCM, so a key that also allows another mode is
                // rejected. The NoPadding check below works the same way.
                if (ArraysKt.toSet(blockModes).equals(SetsKt.setOf("GCM"))) {
                    String[] encryptionPaddings = info.getEncryptionPaddings();
                    if (ArraysKt.toSet(encryptionPaddings).equals(SetsKt.setOf("NoPadding"))
                            && !info.isUserAuthenticationRequired()) {
                        return secretKey;
                    }
                }
            }
            throw new CredentialException(error);
        } catch (GeneralSecurityException unused) {
            throw new CredentialException(error);
        } catch (RuntimeException unused2) {
            throw new CredentialException(error);
        } finally {
            // encoded is non-null only when the key exposed its material, which the check above
            // already rejects; it is still wiped before the exception leaves.
            if (encoded != null) {
                ArraysKt.fill(encoded, (byte) 0, 0, encoded.length);
            }
        }
    }

    /**
     * A failure here means the keystore could not be queried, so it maps to KEYSTORE_UNAVAILABLE
     * rather than to a key error.
     */
    public static boolean hasKey(KeyStore keyStore) throws CredentialException {
        CredentialError error = CredentialError.KEYSTORE_UNAVAILABLE;
        try {
            return keyStore.containsAlias("pl.aldemex.sip.credentials.aes.v1");
        } catch (GeneralSecurityException unused) {
            throw new CredentialException(error);
        } catch (RuntimeException unused2) {
            throw new CredentialException(error);
        }
    }

    /**
     * Plaintext layout, big-endian: int magic, short 1, short 0, int login length, int password
     * length, then the login and password bytes with nothing after them. The 16-byte prefix plus
     * 1..256 login bytes and 1..1024 password bytes gives the 18..1296 range. For example, login
     * alice (5 bytes) and an 8-byte password make 29 bytes.
     */
    public static LoadedCredentials decodeCredentials(byte[] plaintext) throws CredentialException {
        int length = plaintext.length;
        CredentialError error = CredentialError.CORRUPT_DATA;
        if (18 > length || length >= 1297) {
            throw new CredentialException(error);
        }
        ByteBuffer buffer = ByteBuffer.wrap(plaintext).order(ByteOrder.BIG_ENDIAN);
        if (buffer.getInt() != 1413697612 || buffer.getShort() != 1 || buffer.getShort() != 0) {
            throw new CredentialException(error);
        }
        int loginLength = buffer.getInt();
        int passwordLength = buffer.getInt();
        if (1 > loginLength || loginLength >= 257 || 1 > passwordLength || passwordLength >= 1025
                || buffer.remaining() != loginLength + passwordLength) {
            throw new CredentialException(error);
        }
        byte[] login = new byte[loginLength];
        byte[] password = new byte[passwordLength];
        try {
            buffer.get(login);
            buffer.get(password);
            // Stored values must pass the same rules as new input, so a file that decrypts but
            // holds, say, a CR in the password counts as damaged.
            validateLogin(login);
            validatePassword(password);
            // On success both arrays belong to the returned LoadedCredentials and are not wiped
            // here.
            return new LoadedCredentials(login, password, 0);
        } catch (CredentialException e) {
            ArraysKt.fill(login, (byte) 0, 0, login.length);
            ArraysKt.fill(password, (byte) 0, 0, password.length);
            CredentialError cause = e.error;
            // A rule violation becomes CORRUPT_DATA because these bytes came from storage, not
            // from the user; both arrays are already zeroed.
            if (cause != CredentialError.INVALID_LOGIN && cause != CredentialError.INVALID_PASSWORD) {
                throw e;
            }
            throw new CredentialException(error);
        } catch (RuntimeException e) {
            ArraysKt.fill(login, (byte) 0, 0, login.length);
            ArraysKt.fill(password, (byte) 0, 0, password.length);
            throw e;
        }
    }

    /**
     * The AAD blocks go in the same order as in encrypt, and the header is the 20 bytes as stored.
     * Altering any header field, the IV or the ciphertext therefore fails the tag.
     */
    public static byte[] decrypt(SecretKey key, EncryptedBlob blob) throws CredentialException {
        CredentialError corrupt = CredentialError.CORRUPT_DATA;
        CredentialError failure = CredentialError.CRYPTO_FAILURE;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, (byte[]) blob.iv));
            cipher.updateAAD(aadPrefix);
            cipher.updateAAD((byte[]) blob.header);
            byte[] plaintext = cipher.doFinal((byte[]) blob.ciphertext);
            // The output must match the length the header declares; on a mismatch it is zeroed and
            // reported as corruption.
            if (plaintext.length != blob.plaintextLength) {
                ArraysKt.fill(plaintext, (byte) 0, 0, plaintext.length);
                throw new CredentialException(corrupt);
            }
            return plaintext;
        } catch (AEADBadTagException unused) {
            throw new CredentialException(corrupt);
        } catch (InvalidKeyException unused2) {
            throw new CredentialException(CredentialError.KEY_UNUSABLE);
        } catch (GeneralSecurityException unused3) {
            throw new CredentialException(failure);
        } catch (ProviderException unused4) {
            throw new CredentialException(failure);
        } catch (RuntimeException unused5) {
            throw new CredentialException(failure);
        }
    }

    /**
     * Seals plaintext as header, 12-byte IV, then ciphertext with tag; 29 plaintext bytes give 20
     * + 12 + 45 = 77 bytes. A null previousIv skips the reuse check.
     */
    public static byte[] encrypt(SecretKey key, byte[] plaintext, byte[] previousIv) throws CredentialException {
        CredentialError error = CredentialError.CRYPTO_FAILURE;
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the provider chooses one; it is read back below and stored in
            // the blob in the clear.
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (InvalidKeyException unused) {
            throw new CredentialException(CredentialError.KEY_UNUSABLE);
        } catch (GeneralSecurityException unused2) {
            throw new CredentialException(error);
        } catch (ProviderException unused3) {
            throw new CredentialException(error);
        } catch (RuntimeException unused4) {
            throw new CredentialException(error);
        }
        byte[] iv;
        try {
            byte[] generatedIv = cipher.getIV();
            if (generatedIv == null) {
                throw new CredentialException(error);
            }
            iv = Arrays.copyOf(generatedIv, generatedIv.length);
        } catch (RuntimeException unused) {
            throw new CredentialException(error);
        }
        byte[] result;
        try {
            // The header always declares a 12-byte IV, so any other length would produce a blob
            // that parseBlob rejects.
            if (iv.length != 12) {
                throw new CredentialException(error);
            }
            // Never reuse the IV of the blob being replaced
            if (previousIv != null && Arrays.equals(iv, previousIv)) {
                throw new CredentialException(error);
            }
            // The 128-bit GCM tag adds 16 bytes to the ciphertext.
            int ciphertextLength = plaintext.length + 16;
            ByteOrder order = ByteOrder.BIG_ENDIAN;
            // Header, 20 bytes, big-endian: int magic; shorts version 1, cipher 1, IV length 12
            // and tag bits 128; then int plaintext and ciphertext lengths. parseBlob checks each
            // of these values.
            byte[] header = ByteBuffer.allocate(20).order(order).putInt(1413698116).putShort((short) 1)
                    .putShort((short) 1).putShort((short) 12).putShort((short) 128).putInt(plaintext.length)
                    .putInt(ciphertextLength).array();
            byte[] ciphertext;
            try {
                cipher.updateAAD(aadPrefix);
                // The header is authenticated but not encrypted, so parseBlob can check the sizes
                // before any decryption.
                cipher.updateAAD(header);
                ciphertext = cipher.doFinal(plaintext);
            } catch (GeneralSecurityException unused) {
                throw new CredentialException(error);
            } catch (ProviderException unused2) {
                throw new CredentialException(error);
            } catch (RuntimeException unused3) {
                throw new CredentialException(error);
            }
            try {
                if (ciphertext.length != ciphertextLength) {
                    throw new CredentialException(error);
                }
                result = ByteBuffer.allocate(header.length + iv.length + ciphertext.length).order(order)
                        .put(header).put(iv).put(ciphertext).array();
            } finally {
                ArraysKt.fill(ciphertext, (byte) 0, 0, ciphertext.length);
                ArraysKt.fill(header, (byte) 0, 0, header.length);
            }
        } finally {
            ArraysKt.fill(iv, (byte) 0, 0, iv.length);
        }
        return result;
    }

    /**
     * AndroidKeyStore must be loaded with a null parameter before use; any failure maps to
     * KEYSTORE_UNAVAILABLE.
     */
    public static KeyStore openKeyStore() throws CredentialException {
        CredentialError error = CredentialError.KEYSTORE_UNAVAILABLE;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return keyStore;
        } catch (GeneralSecurityException unused) {
            throw new CredentialException(error);
        } catch (IOException unused2) {
            throw new CredentialException(error);
        } catch (RuntimeException unused3) {
            throw new CredentialException(error);
        }
    }

    /**
     * Splits a stored blob and checks its header before decryption. The bounds follow from
     * encrypt's layout: at least 20 + 12 + (18 + 16) = 66 bytes and at most 20 + 12 + (1296 + 16)
     * = 1344, the same cap readBlob enforces.
     */
    public static EncryptedBlob parseBlob(byte[] blob) throws CredentialException {
        int length = blob.length;
        CredentialError error = CredentialError.CORRUPT_DATA;
        if (66 > length || length >= 1345) {
            throw new CredentialException(error);
        }
        ByteOrder order = ByteOrder.BIG_ENDIAN;
        ByteBuffer buffer = ByteBuffer.wrap(blob).order(order);
        byte[] header = new byte[20];
        // The 66-byte minimum makes this read safe. The raw header bytes are kept because decrypt
        // must feed them as AAD exactly as stored.
        buffer.get(header);
        ByteBuffer headerBuffer = ByteBuffer.wrap(header).order(order);
        int magic = headerBuffer.getInt();
        short version = headerBuffer.getShort();
        short cipherId = headerBuffer.getShort();
        short ivLength = headerBuffer.getShort();
        short tagBits = headerBuffer.getShort();
        int plaintextLength = headerBuffer.getInt();
        int ciphertextLength = headerBuffer.getInt();
        if (magic != 1413698116 || version != 1 || cipherId != 1 || ivLength != 12 || tagBits != 128
                || 18 > plaintextLength || plaintextLength >= 1297 || ciphertextLength != plaintextLength + 16
                || buffer.remaining() != ivLength + ciphertextLength) {
            ArraysKt.fill(header, (byte) 0, 0, header.length);
            throw new CredentialException(error);
        }
        byte[] iv = new byte[ivLength];
        byte[] ciphertext = new byte[ciphertextLength];
        buffer.get(iv);
        buffer.get(ciphertext);
        // The returned blob owns these arrays; callers release them with wipe(), as
        // loadCredentials does.
        return new EncryptedBlob(header, iv, ciphertext, plaintextLength);
    }

    /**
     * Accepts 1..256 bytes of ASCII letters, digits and - . _ ~ +. The unsigned mask puts
     * non-ASCII bytes at 128..255, outside every range, so they fail. For example, j.doe+sip
     * passes and user@host throws INVALID_LOGIN.
     */
    public static void validateLogin(byte[] login) throws CredentialException {
        int length = login.length;
        if (1 <= length && length < 257) {
            for (byte b : login) {
                int c = b & 0xff;
                boolean allowed = (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                        || c == '-' || c == '.' || c == '_' || c == '~' || c == '+';
                if (!allowed) {
                    throw new CredentialException(CredentialError.INVALID_LOGIN);
                }
            }
            return;
        }
        throw new CredentialException(CredentialError.INVALID_LOGIN);
    }

    /**
     * Accepts 1..1024 bytes of anything except NUL, CR and LF, so non-ASCII bytes pass. Both
     * length limits match those in decodeCredentials, so any pair that passes can be decoded
     * again.
     */
    public static void validatePassword(byte[] password) throws CredentialException {
        int length = password.length;
        if (1 <= length && length < 1025) {
            for (byte b : password) {
                if (b == 0 || b == '\r' || b == '\n') {
                    throw new CredentialException(CredentialError.INVALID_PASSWORD);
                }
            }
            return;
        }
        throw new CredentialException(CredentialError.INVALID_PASSWORD);
    }

    /**
     * Works on copies, so the caller's arrays stay untouched. Input is validated before a slot is
     * opened, so bad input never reaches a file.
     */
    public final void saveCredentials(byte[] rawLogin, byte[] rawPassword) throws CredentialException {
        byte[] login = Arrays.copyOf(rawLogin, rawLogin.length);
        byte[] password = Arrays.copyOf(rawPassword, rawPassword.length);
        // This holder is shared with the task, so any plaintext the task stores in it is zeroed
        // below even if the task throws.
        Ref.ObjectRef plaintext = new Ref.ObjectRef();
        try {
            validateLogin(login);
            validatePassword(password);
            runInSlot(new DispatchTask(plaintext, this, login, password));
        } finally {
            byte[] bytes = (byte[]) plaintext.element;
            if (bytes != null) {
                ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
            }
            ArraysKt.fill(password, (byte) 0, 0, password.length);
            ArraysKt.fill(login, (byte) 0, 0, login.length);
        }
    }

    /**
     * Resolves and checks the slot before taking the lock. A supplier that throws, returns null or
     * returns an invalid slot gives STORAGE_UNAVAILABLE.
     */
    public final Object runInSlot(Function0 action) throws CredentialException {
        // Already inside a slot on this thread: reuse it
        if (Thread.holdsLock(lock) && file != null) {
            // A nested call does not consult slotSupplier, so it acts on the outer call's file.
            return action.invoke();
        }
        final String slot;
        try {
            slot = (String) slotSupplier.invoke();
            // Called only for its check; the name is built again under the lock.
            CredentialFiles.fileNameFor(slot);
        } catch (RuntimeException e) {
            throw new CredentialException(CredentialError.STORAGE_UNAVAILABLE);
        }
        synchronized (lock) {
            String previousSlot = activeSlot;
            AtomicFile previousFile = file;
            activeSlot = slot;
            File path = new File(baseDir, CredentialFiles.fileNameFor(slot));
            file = new AtomicFile(path);
            try {
                return action.invoke();
            } finally {
                // Restored in finally, so an action that throws cannot leave this slot's file
                // bound.
                activeSlot = previousSlot;
                file = previousFile;
            }
        }
    }

    /**
     * Checks a login and password as saveCredentials would, without storing anything.
     */
    public final void validate(byte[] login, byte[] password) throws CredentialException {
        // Touches neither the keystore nor any file, so it needs no open slot.
        validateLogin(login);
        validatePassword(password);
    }

    /**
     * Reads the credentials of the open slot: keystore key, file, layout, GCM tag, then the
     * plaintext layout. Valid only inside runInSlot. Without a key the result is KEY_MISSING when a
     * file exists (it was sealed with a key that is gone) and NOT_CONFIGURED otherwise. Every
     * intermediate buffer is zeroed; the caller wipes the result.
     */
    public final LoadedCredentials loadCredentials() throws CredentialException {
        KeyStore keyStore = openKeyStore();
        if (!hasKey(keyStore)) {
            File[] candidates = candidateFiles();
            // A leftover .new or .bak file alone is enough to report KEY_MISSING rather than
            // NOT_CONFIGURED.
            for (int i = 0; i < 3; i++) {
                if (candidates[i].exists()) {
                    throw new CredentialException(CredentialError.KEY_MISSING);
                }
            }
            throw new CredentialException(CredentialError.NOT_CONFIGURED);
        }
        // The alias exists but can still be rejected here as KEY_UNUSABLE.
        SecretKey key = loadKey(keyStore);
        // Read before the try, because nothing is yet allocated that would need wiping if the read
        // fails.
        byte[] blob = readBlob();
        EncryptedBlob parsed = null;
        byte[] plaintext = null;
        try {
            parsed = parseBlob(blob);
            plaintext = decrypt(key, parsed);
            // decodeCredentials copies into fresh arrays, so zeroing plaintext below does not
            // affect the result.
            return decodeCredentials(plaintext);
        } finally {
            if (plaintext != null) {
                ArraysKt.fill(plaintext, (byte) 0, 0, plaintext.length);
            }
            if (parsed != null) {
                parsed.wipe();
            }
            ArraysKt.fill(blob, (byte) 0, 0, blob.length);
        }
    }

    /**
     * Opens the slot, reads its credentials and hands them to block; they are wiped when block
     * returns or throws, so block must copy what it keeps.
     */
    public final Object query(final Function1 block) throws CredentialException {
        return runInSlotChecked(() -> {
            // If loading throws, block is never called and nothing needs wiping.
            LoadedCredentials credentials = loadCredentials();
            try {
                return block.invoke(credentials);
            } finally {
                credentials.wipe();
            }
        });
    }

    /**
     * Runs action with the slot open, as runInSlot does.
     */
    public final Object edit(Function0 action) throws CredentialException {
        return runInSlot(action);
    }

    /**
     * Deletes the open slot's file (with its .new and .bak siblings) and answers whether none of
     * them is left. The keystore key is shared by all slots and stays. Valid only inside
     * runInSlot.
     */
    public final boolean clear() {
        try {
            // AtomicFile.delete targets the base file and its siblings; the loop below checks the
            // outcome rather than relying on it.
            getFile().delete();
            for (File candidate : candidateFiles()) {
                if (candidate.exists()) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * A step that may fail with CredentialException, run inside the slot.
     */
    public interface SlotAction {
        Object run() throws CredentialException;
    }

    /**
     * runInSlot for steps that throw CredentialException: the exception passes through the lock
     * and the slot restore unchanged.
     */
    public final Object runInSlotChecked(final SlotAction action) throws CredentialException {
        // A one-element holder, because the lambda can only capture effectively final locals. It
        // also tells a failure apart from an action that returns null.
        final CredentialException[] failure = new CredentialException[1];
        Object result = runInSlot(() -> {
            try {
                return action.run();
            } catch (CredentialException e) {
                failure[0] = e;
                return null;
            }
        });
        // Rethrown only after runInSlot has released the lock and restored the fields.
        if (failure[0] != null) {
            throw failure[0];
        }
        return result;
    }

    public final Object runForSlot(Function2 block) throws CredentialException {
        return runInSlot(new Disposer(9, this, block));
    }

    public final AtomicFile getFile() {
        AtomicFile it = file;
        if (it == null) {
            // Reached when called outside runInSlot.
            throw new IllegalStateException("Required value was null.");
        }
        return it;
    }

    public final File[] candidateFiles() {
        File base = getFile().getBaseFile();
        // These are the same three names that CredentialFiles.hasNoForeignFiles treats as
        // belonging to the current slot.
        return new File[]{base, new File(base.getPath() + ".new"), new File(base.getPath() + ".bak")};
    }

    /**
     * If any candidate exists, the bytes are read through AtomicFile.openRead, which decides which
     * of the files supplies them; only when none exists is the result NOT_CONFIGURED.
     */
    public final byte[] readBlob() throws CredentialException {
        CredentialError error = CredentialError.STORAGE_UNAVAILABLE;
        File[] candidates = candidateFiles();
        for (int i = 0; i < 3; i++) {
            if (!candidates[i].exists()) {
                continue;
            }
            try {
                FileInputStream input = getFile().openRead();
                byte[] blob;
                try {
                    ByteArrayOutputStream output = new ByteArrayOutputStream(1344);
                    byte[] chunk = new byte[512];
                    try {
                        while (true) {
                            int read = input.read(chunk);
                            if (read < 0) {
                                blob = output.toByteArray();
                                break;
                            }
                            // Stops once the total would pass 1344 bytes, the largest blob
                            // parseBlob accepts, so an oversized file is not read in full. This
                            // CredentialException is not caught by the handlers below and leaves
                            // as CORRUPT_DATA.
                            if (output.size() + read > 1344) {
                                throw new CredentialException(CredentialError.CORRUPT_DATA);
                            }
                            output.write(chunk, 0, read);
                        }
                    } finally {
                        ArraysKt.fill(chunk, (byte) 0, 0, chunk.length);
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(input, th);
                    throw th;
                }
                input.close();
                return blob;
            } catch (FileNotFoundException unused) {
                throw new CredentialException(error);
            } catch (IOException unused2) {
                throw new CredentialException(error);
            } catch (RuntimeException unused3) {
                throw new CredentialException(error);
            }
        }
        throw new CredentialException(CredentialError.NOT_CONFIGURED);
    }

    /**
     * startWrite, write and finishWrite make up AtomicFile's commit. A failure before the commit
     * discards the new data through failWrite and leaves the previous file in place.
     */
    public final void writeBlob(byte[] blob) throws CredentialException {
        CredentialError error = CredentialError.STORAGE_UNAVAILABLE;
        FileOutputStream output;
        try {
            output = getFile().startWrite();
        } catch (IOException unused) {
            throw new CredentialException(error);
        } catch (RuntimeException unused2) {
            throw new CredentialException(error);
        }
        try {
            output.write(blob);
            getFile().finishWrite(output);
        } catch (IOException unused) {
            abortWrite(output);
            throw new CredentialException(error);
        } catch (RuntimeException unused2) {
            abortWrite(output);
            throw new CredentialException(error);
        }
        // The write is already committed here, so a bad mode deletes the file
        try {
            verifyFileMode();
        } catch (CredentialException e) {
            abortWrite(null);
            throw e;
        } catch (RuntimeException unused) {
            abortWrite(null);
            throw new CredentialException(error);
        }
    }

    /**
     * Forces owner-only permissions, then stats the path to confirm a regular file whose
     * permission bits, masked with 511 (0777), equal exactly 0600.
     */
    public final void verifyFileMode() throws CredentialException {
        CredentialError error = CredentialError.STORAGE_UNAVAILABLE;
        try {
            String path = getFile().getBaseFile().getPath();
            // 384 = 0600: owner read/write only
            Os.chmod(path, 384);

            String path2 = getFile().getBaseFile().getPath();
            StructStat stat = Os.stat(path2);

            boolean isReg = OsConstants.S_ISREG(stat.st_mode);

            if (isReg && (stat.st_mode & 511) == 384) {
                return;
            }
            throw new CredentialException(error);
        } catch (CredentialException error2) {
            throw error2;
        } catch (Exception unused) {
            // Os calls throw ErrnoException, a checked exception, which arrives here and becomes
            // STORAGE_UNAVAILABLE.
            throw new CredentialException(error);
        }
    }

    /**
     * Never throws, so the caller's own storage error is the one reported. Given a stream it
     * discards the unfinished write; given null it deletes the committed file.
     */
    public final void abortWrite(FileOutputStream output) {
        try {
            if (output != null) {
                getFile().failWrite(output);
            } else {
                getFile().delete();
            }
        } catch (RuntimeException e) {
            // best effort cleanup
        }
    }
}
