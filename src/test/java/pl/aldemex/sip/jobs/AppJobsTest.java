/*
 * Robolectric tests drive MainActivity through JobSession's scripted commands (taps, intents,
 * switches) and check what the user reaches. Each test first brings the app to a known place:
 * either registered at the dialer, or at the permissions screen after the first account's Save. It
 * then asserts on the rendered screen text, on intents captured by the activity's shadow, or on
 * files in the app's directories. nextStarted reads an intent that a tap started at once, while
 * awaitStarted polls for one started later from a worker. Which helper a test uses depends on
 * where the app starts the activity.
 */
package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Process;
import app.call.ProductEventJournal;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import pl.aldemex.sip.Launcher;
import pl.aldemex.sip.standin.ShadowNativeSipBridge;

/** The app-level screens and settings, as a user reaches them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest extends JobSession {
    @Test
    public void navigationBarAndDialerTabsShowTheirScreens() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Contacts", 0));
        // Without contact permission the Contacts tab shows the access prompt in place of the
        // keypad, so the absence of "Key 1" proves the dialer content was replaced.
        assertFalse(awaitScreen("Allow access to contacts to see names.").contains("Key 1"));
        // History and Redial must show neither the keypad nor the contacts prompt, proving each
        // tab swaps its content; the tab name is the assert message so a failure names the list.
        for (String list : new String[] {"History", "Redial"}) {
            run("tap " + tab(list, 0));
            String shown = screen();
            assertFalse(list, shown.contains("Key 1") || shown.contains("Allow access to contacts"));
        }
        run("tap " + tab("Keypad", 0));
        awaitScreen("Key 1");
        // tab("History", 1) reaches a separate Call history screen, and its Go back returns to the
        // keypad rather than to another tab.
        run("tap " + tab("History", 1));
        assertFalse(awaitScreen("Call history").contains("Key 1"));
        run("tap Go back");
        awaitScreen("Key 1");
        run("tap " + tab("Settings", 0));
        awaitScreen("Open Application");
        run("tap " + tab("Dialer", 0));
        // Going back to the Dialer tab must drop the settings content: the keypad shows and "Open
        // Application" is gone.
        assertFalse(awaitScreen("Key 1").contains("Open Application"));
    }

    @Test
    public void permissionsButtonsStartTheSystemScreens() throws Exception {
        atPermissions();
        // At this point nothing has been allowed, so notifications must not read as allowed.
        assertFalse(screen().contains("Notifications: allowed"));
        // The full-screen check needs attention (the test phone doesn't allow it): Continue waits.
        assertTrue(awaitScreen("text=\"Call screen and banner\"").contains("desc=\"Call screen and banner: result of the check\""));
        assertTrue(disabled("Continue"));
        // nextStarted consumes started intents in order, so each button is tapped and its intent
        // checked before the next tap.
        run("tap " + reviewOf("Notifications: blocked"));
        Intent notifications = nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        assertEquals("pl.aldemex.sip", notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
        run("tap " + reviewOf("Call screen and banner"));
        Intent fullScreen = nextStarted();
        assertEquals("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", fullScreen.getAction());
        assertEquals("package:pl.aldemex.sip", fullScreen.getDataString());
        run("tap Turn off battery optimisation");
        Intent exemption = nextStarted();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", exemption.getAction());
        assertEquals("package:pl.aldemex.sip", exemption.getDataString());
        run("tap Battery settings");
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", nextStarted().getAction());
        // These two entries target explicit component classes rather than settings actions, so the
        // check is on the component's class name.
        run("tap Autostart (MIUI)");
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", nextStarted().getComponent().getClassName());
        run("tap Other permissions (MIUI)");
        Intent editor = nextStarted();
        assertEquals("com.miui.permcenter.permissions.PermissionsEditorActivity", editor.getComponent().getClassName());
        assertEquals("pl.aldemex.sip", editor.getStringExtra("extra_pkgname"));
    }

    @Test
    public void aboutShowsVersionChecksumAndSignerAndItsPrivacyPolicyReturnsThere() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings", 0), "tap About the app");
        // awaitScreen returns the screen text once the checksum label appears. The regex needs
        // (?s) so that . spans the screen's line breaks, and the closing quote right after 64
        // lowercase hex digits rules out a longer or padded value.
        String about = awaitScreen("APK SHA-256: ");
        assertTrue(about.contains("text=\"Version 0.1.78a (177)\""));
        assertTrue(about.matches("(?s).*APK SHA-256: [0-9a-f]{64}\".*"));
        assertTrue(about.contains("Signature: unofficial build"));
        // The policy opened from About must return to About on Back, and a second Back to
        // settings; the same policy opened from settings returns straight to settings.
        run("tap Opens the privacy policy");
        awaitScreen("Data controller");
        run("tap Back");
        awaitScreen("APK SHA-256: ");
        run("tap Back");
        awaitScreen("Open Application");
        run("tap Privacy policy");
        awaitScreen("Data controller");
        run("tap Back");
        awaitScreen("Open Application");
    }

    @Test
    public void shareTheDiagnosticLog() throws Exception {
        atPermissions();
        run("tap Share the diagnostic log");
        // The share is started from a worker, so awaitStarted polls instead of reading the next
        // intent once.
        Intent chooser = awaitStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, which must grant read permission on its
        // content URI or the receiving app could not open the log.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://pl.aldemex.sip.diagnostic-log/shared-logs/bitCaller-dziennik.txt", uri.toString());
        // The URI's shared-logs path must have a matching file in the cache directory when the
        // chooser appears.
        assertTrue(new File(app.get().getCacheDir(), "shared-logs/bitCaller-dziennik.txt").isFile());
    }

    @Test
    public void turningTheDiagnosticLogOnInSettingsLetsItBeShared() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings", 0), "tap Diagnostics");
        assertTrue(disabled("Share the diagnostic log"));
        // The switch turns ProductEventJournal's enabled flag on directly, and only then does the
        // share button become enabled.
        run("tap " + switchOf("Diagnostic log"));
        assertTrue(ProductEventJournal.get(app.get()).enabled);
        assertFalse(disabled("Share the diagnostic log"));
    }

    @Test
    public void closeMovesTheAppBackAndRestartShutsItDown() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings", 0), "tap Application", "tap Close the app");
        // Close only moves the task to the back: the activity must not be finishing.
        assertTrue(shadowOf(app.get()).isTaskMovedToBack());
        assertFalse(app.get().isFinishing());
        run("tap Restart the app");
        // Restart finishes the activity asynchronously, so the loop polls every 100 ms for up to
        // 15 s before the finish and the process kill are asserted.
        long deadline = System.currentTimeMillis() + 15_000L;
        while (!app.get().isFinishing() && System.currentTimeMillis() < deadline) Launcher.waitFor(100L);
        assertTrue(app.get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Unregistered: the far end's call reaches nobody.
        assertEquals(0L, ShadowNativeSipBridge.incomingCall("600200300", null));
    }

    @Test
    public void debugDiagnosticsIntentsWriteTheirFilesInDebuggableBuildsOnly() throws Exception {
        registeredAtDialer();
        ApplicationInfo build = app.get().getApplicationInfo();
        File dir = app.get().getNoBackupFilesDir();
        // The flag is cleared on the live ApplicationInfo, so the reset and snapshot intents must
        // write neither file; setting it again on the same object makes the later intents write
        // theirs.
        build.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        run("intent pl.aldemex.sip.action.Z019_DIAGNOSTICS_RESET", "intent pl.aldemex.sip.action.Z019_DIAGNOSTICS_SNAPSHOT");
        assertFalse(new File(dir, "Z019-product-sip-trace.txt").exists() || new File(dir, "Z019-product-diagnostics.txt").exists());
        build.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        run("intent pl.aldemex.sip.action.Z019_DIAGNOSTICS_RESET");
        assertTrue(new File(dir, "Z019-product-sip-trace.txt").isFile());
        run("intent pl.aldemex.sip.action.Z061_DIAGNOSTICS_SAMPLE");
        assertTrue(new File(dir, "Z019-product-rtp-stats.txt").isFile());
        assertTrue(new File(dir, "Z019-product-aaudio-stats.txt").isFile());
        File snapshot = new File(dir, "Z019-product-diagnostics.txt");
        // The snapshot file already exists here (delete must succeed), so it is removed first;
        // otherwise the read below could see older contents instead of what the new snapshot
        // intent writes.
        assertTrue(snapshot.delete());
        run("intent pl.aldemex.sip.action.Z019_DIAGNOSTICS_SNAPSHOT");
        assertTrue(Files.readString(snapshot.toPath()).contains("invite_transaction_complete=1"));
    }

    /** A new user's way to the permissions screen, which follows the first account's Save: nothing allowed yet. */
    private void atPermissions() throws Exception {
        savedFirstAccount();
        awaitScreen("Permissions the app needs");
    }

    /** The next activity the app started (the system screen or chooser it asked for). */
    private Intent nextStarted() {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls
        // return started activities in order; null means the tap started nothing, and the error
        // shows the screen.
        Intent intent = shadowOf(app.get()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("the app started no activity\n" + screen());
        return intent;
    }

    /** Waits (up to 10 s) for the next activity the app starts from a worker. */
    private Intent awaitStarted() throws Exception {
        long deadline = System.currentTimeMillis() + 10_000L;
        // The loop's update step sleeps 100 ms between reads, and the deadline is checked only
        // after a null read, so an intent present at the deadline is still returned.
        for (Intent intent = null; ; Launcher.waitFor(100L)) {
            intent = shadowOf(app.get()).getNextStartedActivity();
            if (intent != null) return intent;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("the app started no activity\n" + screen());
        }
    }
}
