package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

/**
 * The options a start link may carry to provision an account, and what they change on it.
 */
public class AccountStartOptionsTest {

    private static AccountStartOptions options(String extension, String ddi, String presentedName, String port,
                                               boolean provisioned, String recordingPolicy) {
        return new AccountStartOptions(extension, ddi, null, null, presentedName, port, null, provisioned, null, recordingPolicy);
    }

    @Test
    public void numbersNamesAndPortsAreChecked() {
        assertTrue(options("101", "48221234567", "Reception", "5060", false, null).isValid());
        assertTrue(options(null, "+48221234567", null, "6060", false, null).isValid());
        // An extension has 1 to 6 digits, a DDI number 9 to 15.
        assertFalse(options("1234567", null, null, null, false, null).isValid());
        assertFalse(options("1a", null, null, null, false, null).isValid());
        assertFalse(options(null, "12345678", null, null, false, null).isValid());
        assertFalse(options(null, "1234567890123456", null, null, false, null).isValid());
        // An operator account only uses the operator's ports.
        assertFalse(options(null, null, null, "5080", false, null).isValid());
        // A presented name is trimmed already, at most 30 characters, without control characters.
        assertFalse(options(null, null, " Reception", null, false, null).isValid());
        assertFalse(options(null, null, "Line\u0007", null, false, null).isValid());
        assertFalse(options(null, null, "0123456789012345678901234567890", null, false, null).isValid());
    }

    @Test
    public void onlyAProvisioningLinkCarriesARecordingPolicy() {
        assertFalse(options(null, null, null, null, false, "default").isValid());
        assertFalse(options(null, null, null, null, false, "off").isValid());
        assertTrue(options(null, null, null, null, true, "off").isValid());
        assertTrue(options(null, null, null, null, true, "default").isValid());
        assertFalse(options(null, null, null, null, true, "forever").isValid());
    }

    @Test
    public void anExtensionSwitchesTheInternalNumbersOn() {
        ProductAccountSettings before = new ProductAccountSettings("id-1", "", Protocol.OTOTELEFON, new InternalNumbers(),
                Collections.emptyList(), SecondCallPolicy.BUSY, "Home", true, false, null, null, null, null);
        ProductAccountSettings after = options("204", null, null, null, false, null).applyTo(before);
        assertTrue(after.internalNumbers.active);
        assertEquals("204", after.internalNumbers.extension);
        assertEquals("id-1", after.accountId);
        assertEquals("Home", after.label);
        assertEquals(before.managedPassword, after.managedPassword);
    }
}
