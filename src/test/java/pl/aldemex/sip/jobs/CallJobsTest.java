package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import app.call.CallManager;
import app.call.ProductSipUiState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pl.aldemex.sip.Launcher;
import pl.aldemex.sip.product.NotificationAnswerActivity;
import pl.aldemex.sip.product.ProductSipService;
import pl.aldemex.sip.standin.ShadowNativeSipBridge;

/**
 * Calls as a user takes them: an incoming call rings (notification and call screen) and is
 * answered, answered or declined from its notification and hung up from the ongoing-call
 * notification, muted on the call screen; the foreground notification while registered and in a
 * call. The far end is the native stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest extends JobSession {
    @Test
    public void incomingCallRingsAndIsAnsweredOnTheCallScreen() throws Exception {
        registeredAtDialer();
        // Contact permission is granted before the call so that a contacts change can trigger the
        // caller lookup checked below.
        run("tap Contacts", "tap Allow access to contacts", "allow");
        run("incoming 600300400 Anna");
        awaitScreen("Incoming call");
        assertTrue(screen().contains("text=\"600300400\""));
        // The caller's name from the caller-ID frame.
        awaitScreen("text=\"Anna\"");
        // A change of the phone's contacts looks the caller up again; the name stays.
        run("contact Bob = 600999999", "wait 300");
        assertTrue(screen().contains("text=\"Anna\""));
        // The ringing notification must use an incoming_ channel, offer Decline before Answer, and
        // send SHOW_INCOMING from its body.
        Notification ringing = posted(2002);
        assertNotNull("no incoming-call notification", ringing);
        assertTrue(ringing.getChannelId(), ringing.getChannelId().startsWith("incoming_"));
        assertEquals("[Decline, Answer]", titles(ringing));
        assertEquals("pl.aldemex.sip.action.SHOW_INCOMING", shadowOf(ringing.contentIntent).getSavedIntent().getAction());
        run("tap Answer");
        String call = awaitScreen("text=\"0:0");
        assertTrue(call.contains("End call"));
        // Answering must cancel notification 2002.
        assertNull("the ringing notification stays", posted(2002));
    }

    @Test
    public void aCallTakenWithTheAppInViewLeavesItInViewWhenItEnds() throws Exception {
        registeredAtDialer();
        run("incoming 600300400 Anna");
        awaitScreen("Incoming call");
        run("tap Answer");
        awaitScreen("text=\"0:0");
        run("hangup 600300400");
        awaitScreen("Dialled number");
        // The call was taken with the app in view, so its end must not move the task to the back.
        assertFalse("the app went to the back", shadowOf(app.get()).isTaskMovedToBack());
    }

    @Test
    public void answerAndHangUpFromTheNotifications() throws Exception {
        registeredAtDialer();
        run("incoming 600300400 Anna", "wait 300", "notify Answer");
        // Android starts the activity the Answer action names, which answers the call.
        assertTrue(Launcher.front() instanceof NotificationAnswerActivity);
        assertTrue(awaitScreen("text=\"0:0").contains("End call"));
        // Once answered, notification 2001 offers only End call; after End call it carries no
        // actions, so titles gives "[]".
        assertEquals("[End call]", titles(posted(2001)));
        run("notify End call");
        awaitScreen("Dialled number");
        assertEquals("[]", titles(posted(2001)));
    }

    @Test
    public void declineFromTheIncomingCallNotification() throws Exception {
        registeredAtDialer();
        run("incoming 600300400 Anna");
        awaitScreen("Incoming call");
        run("notify Decline");
        String dialer = awaitScreen("Dialled number");
        assertFalse(dialer.contains("Incoming call"));
        assertNull("the ringing notification stays", posted(2002));
    }

    @Test
    public void muteOnTheCallScreenReachesTheCall() throws Exception {
        registeredAtDialer();
        run("incoming 600300400 Anna");
        awaitScreen("Incoming call");
        run("tap Answer");
        awaitScreen("text=\"0:0");
        run("tap Mute");
        // The call's muted flag is set from the native side's answer (StatusWatcher); the screen
        // shows it only as the button's filled colours.
        long deadline = System.currentTimeMillis() + 10_000L;
        // The loop polls CallManager's state until the call is muted, failing with the assert
        // message once 10 s pass.
        while (!((ProductSipUiState) CallManager.instance.state.getValue()).call.muted) {
            assertTrue("the call never became muted", System.currentTimeMillis() < deadline);
            Launcher.waitFor(100L);
        }
    }

    @Test
    public void foregroundNotificationWhileRegisteredAndInACall() throws Exception {
        registeredAtDialer();
        ProductSipService service = (ProductSipService) ProductSipService.instance.getValue();
        awaitNotificationText(2001, "Registered");
        // The service must have called startForeground with id 2001, posted on the
        // sip-registration channel and flagged ongoing.
        assertEquals(2001, shadowOf(service).getLastForegroundNotificationId());
        Notification registered = posted(2001);
        assertEquals("sip-registration", registered.getChannelId());
        assertTrue((registered.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        dial("600200300");
        run("tap Call");
        awaitScreen("text=\"0:0");
        // During the call the same id changes to "Call in progress" with an End call action, and
        // returns to "Registered" after hang-up.
        awaitNotificationText(2001, "Call in progress");
        assertEquals("[End call]", titles(posted(2001)));
        run("tap End call");
        awaitScreen("Dialled number");
        awaitNotificationText(2001, "Registered");
    }

    @Test
    public void theDialerCallsFromTheChosenAccount() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings"), "tap Open SIP accounts", "tap Add account", "tap Provider account",
                "type SIP account = 700100100", "type Enter your SIP account password = pass1", "tap Save");
        // The second account, user 700100100, must be listed as SIP account 2 before the dialer
        // can offer it.
        awaitScreen("SIP account 2|Server: 203.0.113.10, port 5060");
        run("tap Go back", "tap " + tab("Dialer"));
        dial("600200300");
        run("tap Change");
        // The list offers both accounts, the default one marked; choosing the second places the call.
        String list = awaitScreen("desc=\"Call as SIP account 1, Default account\"");
        for (String line : list.split("\n")) {
            // The first space-separated token of the matching screen line is what tap is given to
            // pick the second account's row.
            if (line.contains("desc=\"Call as SIP account 2")) run("tap " + line.trim().split(" ")[0]);
        }
        awaitScreen("text=\"0:0");
        assertEquals("700100100", ShadowNativeSipBridge.callerOf("600200300"));
    }

    /**
     * Polls notification id's EXTRA_TEXT every 100 ms for up to 10 s; a missing notification or
     * text counts as not shown yet, and a timeout failure reports the last text seen.
     */
    private static void awaitNotificationText(int id, String text) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (true) {
            Notification notification = posted(id);
            CharSequence shown = notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (shown != null && shown.toString().contains(text)) return;
            assertTrue("notification " + id + " never showed " + text + ", it shows " + shown, System.currentTimeMillis() < deadline);
            Launcher.waitFor(100L);
        }
    }
}
