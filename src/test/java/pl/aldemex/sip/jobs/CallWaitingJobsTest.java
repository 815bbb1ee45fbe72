/*
 * Drives a second incoming call during an answered call through JobSession's launcher commands.
 * Each test reaches the dialer registered, may switch call waiting on in settings, answers a first
 * call and then has ShadowNativeSipBridge send a second one. Outcomes are checked three ways: in
 * the screen dump, in the ProductSipUiState held by CallManager, and in the notifications posted
 * to the NotificationManager. The await helpers poll every 100 ms for up to 10 s, so the app's
 * asynchronous updates settle before each assertion.
 */
package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import app.call.CallManager;
import app.call.CallState;
import app.call.ProductSipUiState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pl.aldemex.sip.Launcher;
import pl.aldemex.sip.standin.ShadowNativeSipBridge;

/**
 * A second call during a call, as a user meets it: with the second-call option at "Call waiting"
 * (Settings › Call account) it shows as a waiting call (notification and call-screen card) and is
 * declined from its notification or answered on the call screen, which ends the first call; with
 * the default option it is refused busy and the first call goes on. The far end is the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CallWaitingJobsTest extends JobSession {

    @Test
    public void waitingCallDeclinedFromItsNotificationLeavesTheFirstCallUp() throws Exception {
        registeredAtDialer();
        callWaitingOn();
        inCallWith("600300400");
        run("incoming 600500600 Bob");
        // The card's answer-button label marks the waiting call's arrival, and the same dump is
        // then checked for the card title and the second caller's name.
        String screen = awaitScreen("End current call and answer");
        assertTrue(screen.contains("text=\"Call waiting\"") && screen.contains("text=\"Bob\""));
        // Notification 2003 is the one these tests watch for the waiting call; awaitPosted fails
        // after 10 s if it never appears.
        Notification waiting = awaitPosted(2003);
        assertEquals("waiting_call_v2", waiting.getChannelId());
        // The order is checked too: Decline must come first in the action list.
        assertEquals("[Decline, End current call and answer]", titles(waiting));
        run("notify Decline");
        awaitGone(2003);
        // Both the card on screen and uiState().waitingCall must clear, so a screen that lags
        // behind the state, or the reverse, still fails.
        awaitNoWaitingCard();
        ProductSipUiState state = uiState();
        assertEquals("600300400", state.call.number);
        assertEquals(CallState.ACTIVE, state.call.phase);
        assertTrue(screen().contains("End call"));
        // Assertion messages describe the failing case, so a true result from hangUpFarEnd counts
        // as the second caller still being live.
        assertFalse("the second caller still rings", ShadowNativeSipBridge.hangUpFarEnd("600500600"));
    }

    @Test
    public void answeringTheWaitingCallEndsTheFirstOne() throws Exception {
        registeredAtDialer();
        callWaitingOn();
        inCallWith("600300400");
        run("incoming 600500600 Bob");
        awaitScreen("End current call and answer");
        run("tap End current call and answer");
        // Waiting for the second number in quotes waits until the call screen switches to the
        // answered caller.
        String screen = awaitScreen("text=\"600500600\"");
        awaitNoWaitingCard();
        // The first number must be gone from the screen, not merely joined by the second one.
        assertFalse(screen.contains("600300400"));
        ProductSipUiState state = uiState();
        assertEquals("600500600", state.call.number);
        assertEquals(CallState.ACTIVE, state.call.phase);
        // The message describes the failure: the notification must be gone once the waiting call
        // is answered.
        assertNull("the waiting notification stays", posted(2003));
        assertFalse("the first caller's call goes on", ShadowNativeSipBridge.hangUpFarEnd("600300400"));
    }

    @Test
    public void byDefaultASecondCallIsRefusedBusy() throws Exception {
        registeredAtDialer();
        inCallWith("600300400");
        // The stand-in refuses it at once; a second of the app's time lets a waiting card or ring show.
        run("incoming 600500600 Bob", "wait 1000");
        String screen = screen();
        assertFalse(screen.contains("Call waiting"));
        assertFalse(screen.contains("600500600"));
        assertTrue(screen.contains("text=\"600300400\""));
        // Neither the waiting-call notification (2003) nor the incoming-call notification (2002)
        // may be posted.
        assertNull("a waiting call rings", posted(2003));
        assertNull("an incoming call rings", posted(2002));
        assertNull(uiState().waitingCall);
        assertEquals(CallState.ACTIVE, uiState().call.phase);
        assertFalse("the second caller still rings", ShadowNativeSipBridge.hangUpFarEnd("600500600"));
        run("tap End call");
        awaitScreen("Dialled number");
        // Index 1 skips the first tab labelled History in the dump and taps the second one.
        run("tap " + tab("History", 1));
        // History rows read number|outcome, and the refused call must carry the busy outcome.
        awaitScreen("text=\"600500600|Busy: another call was in progress\"");
    }

    @Test
    public void aWaitingCallFromABlockedNumberIsRefusedAndListedAsBlocked() throws Exception {
        registeredAtDialer();
        callWaitingOn();
        // This first call carries no caller name, so history lists it by number and the number can
        // be blocked from there.
        run("incoming 600500600");
        awaitScreen("Incoming call");
        run("tap Decline");
        awaitScreen("Dialled number");
        run("tap " + tab("History", 1), "tap Block number");
        inCallWith("600300400");
        // The call comes from the now blocked number, and the extra second of app time gives a
        // waiting card the chance to appear if it would.
        run("incoming 600500600", "wait 1000");
        assertFalse(screen().contains("Call waiting"));
        assertNull("a waiting call rings", posted(2003));
        run("tap End call");
        awaitScreen("text=\"600500600|Blocked\"");
    }

    /** Settings › Call account › Call waiting, as the user switches it on. */
    private void callWaitingOn() throws Exception {
        // The saved message confirms that the second-call choice was stored before the test leaves
        // the page.
        run("tap " + settingsTab(), "tap Call account", "tap Call waiting");
        awaitScreen("Second-call setting saved.");
        // The Dialer tab brings back the screen that inCallWith starts from.
        run("back", "tap " + dialerTab());
        awaitScreen("Dialled number");
    }

    /** An incoming call from number, answered on the call screen. */
    private void inCallWith(String number) throws Exception {
        // The first caller is named Anna, so the Bob check on the waiting card can only match the
        // second caller.
        run("incoming " + number + " Anna");
        awaitScreen("Incoming call");
        run("tap Answer");
        // A node whose text starts with 0:0 is the sign these tests wait for once a call is
        // answered.
        awaitScreen("text=\"0:0");
    }

    private String settingsTab() {
        return tab("Settings");
    }

    private String dialerTab() {
        return tab("Dialer");
    }

    private void awaitNoWaitingCard() throws Exception {
        long deadline = System.currentTimeMillis() + 10_000L;
        // Keeps looping while either the card's button shows or the state still holds a waiting
        // call, and fails with the screen dump after 10 s.
        while (screen().contains("End current call and answer") || uiState().waitingCall != null) {
            assertTrue("the waiting call stays\n" + screen(), System.currentTimeMillis() < deadline);
            Launcher.waitFor(100L);
        }
    }

    private static ProductSipUiState uiState() {
        // Reads the live CallManager singleton, which JobSession's teardown sets to null, so this
        // works only while a test runs.
        return (ProductSipUiState) CallManager.instance.state.getValue();
    }

    private static Notification awaitPosted(int id) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (posted(id) == null) {
            assertTrue("notification " + id + " never posted", System.currentTimeMillis() < deadline);
            Launcher.waitFor(100L);
        }
        // Fetches the notification again on return, because the loop only checked it for null.
        return posted(id);
    }

    private static void awaitGone(int id) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (posted(id) != null) {
            assertTrue("notification " + id + " stays", System.currentTimeMillis() < deadline);
            Launcher.waitFor(100L);
        }
    }

}
