/*
 * Tests CredentialStore, which keeps a login and password per slot in an encrypted file in the
 * no-backup files directory. Each test saves through saveCredentials and reads through query,
 * which hands a LoadedCredentials to a callback. Failures come back as CredentialException with a
 * CredentialError code such as CORRUPT_DATA, KEY_MISSING or NOT_CONFIGURED. TestKeyStore is
 * installed and reset before each test, and one test resets it again to simulate a lost keystore
 * key.
 */
package sip.credentials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.aldemex.sip.TestKeyStore;

/**
 * The account credentials on disk: AES-GCM under a keystore key, one file per slot, mode 0600,
 * read back intact, refused when tampered with, and gone after clear.
 */
@RunWith(RobolectricTestRunner.class)
public class CredentialStoreTest {
    private static final byte[] LOGIN = "alice.1001".getBytes(StandardCharsets.US_ASCII);
    /**
     * The password includes a space, which passwords accept and logins do not.
     */
    private static final byte[] PASSWORD = "s3cret pass".getBytes(StandardCharsets.UTF_8);

    private Context context;

    @Before
    public void setUp() {
        TestKeyStore.install();
        TestKeyStore.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The arrays are cloned inside the callback because query zeroes them once the callback
     * returns.
     */
    private byte[][] read(CredentialStore store) throws CredentialException {
        return (byte[][]) store.query(loaded -> {
            LoadedCredentials credentials = (LoadedCredentials) loaded;
            return new byte[][]{credentials.login.clone(), credentials.password.clone()};
        });
    }

    @Test
    public void savedCredentialsReadBackFromAnEncryptedPrivateFile() throws Exception {
        CredentialStore store = new CredentialStore(context, "primary");
        store.saveCredentials(LOGIN, PASSWORD);

        byte[][] loaded = read(store);
        assertArrayEquals(LOGIN, loaded[0]);
        assertArrayEquals(PASSWORD, loaded[1]);

        // The "primary" slot uses the fixed name sip-credentials-v1.bin; other slots put their
        // slot name in the file name.
        File file = new File(context.getNoBackupFilesDir(), "sip-credentials-v1.bin");
        byte[] onDisk = Files.readAllBytes(file.toPath());
        // The plaintext login must not appear in the file's raw bytes.
        assertFalse(new String(onDisk, StandardCharsets.ISO_8859_1).contains("alice.1001"));
        // Owner read and write only, mode 0600.
        assertEquals("rw-------", java.nio.file.attribute.PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath())));
        // Saving creates this keystore alias.
        assertTrue(TestKeyStore.hasAlias("pl.aldemex.sip.credentials.aes.v1"));
    }

    @Test
    public void slotsAreSeparateAndAReplacedRecordUsesANewIv() throws Exception {
        String slot = "0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0";
        new CredentialStore(context, "primary").saveCredentials(LOGIN, PASSWORD);
        CredentialStore other = new CredentialStore(context, slot);
        other.saveCredentials("bob".getBytes(StandardCharsets.US_ASCII), PASSWORD);
        File file = new File(context.getNoBackupFilesDir(), "sip-credentials-" + slot + ".bin");
        byte[] first = Files.readAllBytes(file.toPath());
        // The same values are saved again, so only the IV and ciphertext may differ between the
        // two files.
        other.saveCredentials("bob".getBytes(StandardCharsets.US_ASCII), PASSWORD);
        byte[] second = Files.readAllBytes(file.toPath());

        assertArrayEquals("bob".getBytes(StandardCharsets.US_ASCII), read(other)[0]);
        // Writing the other slot left the primary slot's login unchanged.
        assertArrayEquals(LOGIN, read(new CredentialStore(context, "primary"))[0]);
        // Bytes 20..31 are the IV; the same plaintext sealed twice must not share it.
        assertFalse(java.util.Arrays.equals(java.util.Arrays.copyOfRange(first, 20, 32),
                java.util.Arrays.copyOfRange(second, 20, 32)));
    }

    @Test
    public void aTamperedFileIsRefusedAsCorrupt() throws Exception {
        CredentialStore store = new CredentialStore(context, "primary");
        store.saveCredentials(LOGIN, PASSWORD);
        File file = new File(context.getNoBackupFilesDir(), "sip-credentials-v1.bin");
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Flips the lowest bit of the last byte; reading must fail with CORRUPT_DATA rather than
        // return altered data.
        bytes[bytes.length - 1] ^= 1;
        Files.write(file.toPath(), bytes);
        try {
            read(store);
            fail("a changed tag must not decrypt");
        } catch (CredentialException e) {
            assertEquals(CredentialError.CORRUPT_DATA, e.error);
        }
    }

    @Test
    public void aFileWhoseKeyIsGoneIsNotSilentlyReplaced() throws Exception {
        CredentialStore store = new CredentialStore(context, "primary");
        store.saveCredentials(LOGIN, PASSWORD);
        // Drops the keystore key that sealed the file.
        TestKeyStore.reset();
        try {
            read(store);
            fail("without the key the file cannot be read");
        } catch (CredentialException e) {
            assertEquals(CredentialError.KEY_MISSING, e.error);
        }
        try {
            // Saving is refused too, so the file sealed under the lost key is not overwritten
            // under a new one.
            store.saveCredentials(LOGIN, PASSWORD);
            fail("a new key must not overwrite a file sealed with a lost one");
        } catch (CredentialException e) {
            assertEquals(CredentialError.KEY_MISSING, e.error);
        }
    }

    @Test
    public void clearRemovesTheSlotAndWipeZeroesTheLoadedArrays() throws Exception {
        CredentialStore store = new CredentialStore(context, "primary");
        store.saveCredentials(LOGIN, PASSWORD);
        final LoadedCredentials[] seen = new LoadedCredentials[1];
        // Keeps a reference past the callback to check that query wiped it afterwards.
        store.query(loaded -> seen[0] = (LoadedCredentials) loaded);
        // After query returns, wiped is true and both arrays are all zeros, with their lengths
        // kept.
        assertTrue(seen[0].wiped);
        assertArrayEquals(new byte[LOGIN.length], seen[0].login);
        assertArrayEquals(new byte[PASSWORD.length], seen[0].password);

        // clear runs inside runInSlot and returns true once the slot is removed.
        assertTrue((Boolean) store.runInSlot(store::clear));
        try {
            read(store);
            fail("a cleared slot has no credentials");
        } catch (CredentialException e) {
            // A cleared slot reads as NOT_CONFIGURED, not as corrupt.
            assertEquals(CredentialError.NOT_CONFIGURED, e.error);
        }
    }

    @Test
    public void invalidLoginsAndPasswordsAreRefusedBeforeAnythingIsWritten() {
        CredentialStore store = new CredentialStore(context, "primary");
        try {
            // A space in the login gives INVALID_LOGIN.
            store.saveCredentials("al ice".getBytes(StandardCharsets.US_ASCII), PASSWORD);
            fail();
        } catch (CredentialException e) {
            assertEquals(CredentialError.INVALID_LOGIN, e.error);
        }
        try {
            // A newline in the password gives INVALID_PASSWORD.
            store.saveCredentials(LOGIN, "a\nb".getBytes(StandardCharsets.US_ASCII));
            fail();
        } catch (CredentialException e) {
            assertEquals(CredentialError.INVALID_PASSWORD, e.error);
        }
        // Both refusals happen before any file is created.
        assertFalse(new File(context.getNoBackupFilesDir(), "sip-credentials-v1.bin").exists());
    }
}
