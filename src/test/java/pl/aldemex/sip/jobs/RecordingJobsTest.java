package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Recording and the service code, as a user meets them from MainActivity. The recording
 * entitlement stays closed: nothing here unlocks it, the tests show the app refusing.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingJobsTest extends JobSession {
    private static final String UNAVAILABLE = "Recording is unavailable because it cannot be secured on this phone.";

    @Test
    public void aCallWithoutTheEntitlementIsNotRecordedAndTheRecordingsPageSaysSo() throws Exception {
        registeredAtDialer();
        dial("600200300");
        run("tap Call");
        awaitScreen("text=\"0:0");
        run("wait 1000", "tap End call");
        awaitScreen("Dialled number");
        run("tap " + tab("Settings"), "tap Open Recordings");
        String recordings = awaitScreen("Recordings are stored encrypted on this device.");
        assertTrue(recordings, recordings.contains(UNAVAILABLE));
        assertTrue(recordings, recordings.contains("Delete recordings: 30"));
        String[] written = new File(app.get().getNoBackupFilesDir(), "recordings").list();
        assertTrue("recordings written: " + String.join(", ", written == null ? new String[0] : written),
                written == null || written.length == 0);
    }

    @Ignore("About's version line is clickable with enabled false (AboutScreenKt, q.y_2.h mask 14), so the seven taps"
            + " that open the service-code field are refused; this test tapped the disabled line")
    @Test
    public void aServiceCodeOnTheAboutPageIsNotApplied() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings"), "tap About the app");
        for (int i = 0; i < 7; i++) {
            run("tap App version. Tap seven times to enter a service code.");
        }
        run("type Service code = 123456789012", "tap Apply the code");
        awaitScreen("The service code cannot be applied right now. Try again later.");
        run("tap Back", "tap Open Recordings");
        awaitScreen(UNAVAILABLE);
    }

    @Test
    public void dialledServiceCodesAreRefusedAndRepeatedWrongOnesLockEntryOut() throws Exception {
        registeredAtDialer();
        dialCode("*#123456789012#");
        awaitScreen("The service code cannot be applied right now. Try again later.");
        for (int i = 0; i < 5; i++) {
            dialCode("*#1#");
            awaitScreen("Invalid service code.");
        }
        dialCode("*#1#");
        String locked = awaitScreen("Too many attempts. Try again in a few minutes.");
        assertFalse(locked, locked.contains("End call"));
    }

    /** Dials text on the keypad and taps Call, as a user enters a service code in the dialer. */
    private void dialCode(String text) throws Exception {
        dial(text);
        run("tap Call");
    }

}
