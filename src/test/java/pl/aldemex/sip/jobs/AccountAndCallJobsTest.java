package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Accounts, registration and calls, as a user does them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndCallJobsTest extends JobSession {
    @Test
    public void addAccountRegisterPlaceAndEndACall() throws Exception {
        registeredAtDialer();
        dial("600200300");
        run("tap Call");
        awaitScreen("text=\"0:0");
        run("tap End call");
        String dialer = awaitScreen("Dialled number");
        assertFalse(dialer.contains("End call"));
        // The placed call cleared the typed number.
        assertFalse(dialer.contains("text=\"600200300\""));
    }
}
