/*
 * Covers call history, contacts, blocking, do not disturb and the audio and registration switches
 * by driving MainActivity with JobSession's launcher commands and reading the screen dump it
 * returns. The dump has one node per line with its "#id" as the first token, so lastId and
 * switchAfter turn a visible label into the id a tap command needs. Where the screen cannot show
 * an outcome, the tests read other sources: the CallManager state, Robolectric's activity shadow,
 * the launcher's started-intent log, or the app's shared preferences.
 */
package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.call.CallManager;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pl.aldemex.sip.Launcher;

/** Call history, contacts, blocked numbers, do not disturb and the audio and registration settings, as a user reaches them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest extends JobSession {
    @Test
    public void callHistoryListsTheCallRedialsAndClears() throws Exception {
        registeredAtDialer();
        dial("600200300");
        run("tap Call");
        awaitScreen("text=\"0:0");
        run("tap End call");
        awaitScreen("Dialled number");
        // lastId takes the last History tab in the dump, which is later than any other node
        // showing that label.
        run("tap " + lastId("text=\"History\" role=Tab"));
        // After the call ends, history must list it by number with the outcome Outgoing, answered.
        awaitScreen("text=\"600200300|Outgoing, answered\"");
        // Tapping the row puts its number back into the dialer, which is how redial is checked.
        run("tap 600200300");
        awaitScreen("text=\"600200300\" desc=\"Dialled number\"");
        // Three deletions cut 600200300 down to 600200, which shows the redialled number is
        // editable keypad input.
        run("tap Delete digit", "tap Delete digit", "tap Delete digit");
        awaitScreen("text=\"600200\" desc=\"Dialled number\"");
        run("tap " + lastId("text=\"History\" role=Tab"), "tap Delete all calls");
        // The empty-period message must appear and no row of the form 600200300| may remain in the
        // same dump.
        assertFalse(awaitScreen("No calls in this period.").contains("600200300|"));
    }

    @Test
    public void contactsTabAsksForContactsAndFillsTheNumberFromAContact() throws Exception {
        // The contact is seeded before the app asks for access, so the list has something to show
        // once access is granted.
        run("contact Anna Nowak = 600111222");
        registeredAtDialer();
        run("tap Contacts", "tap Allow access to contacts");
        // Robolectric records the permission request; the first requested permission must be
        // READ_CONTACTS.
        assertEquals("android.permission.READ_CONTACTS", shadowOf(app.get()).getLastRequestedPermission().requestedPermissions[0]);
        run("allow");
        awaitScreen("text=\"Anna Nowak|");
        // Picking the contact and then switching to Keypad shows that the contact's number filled
        // the dialled number.
        run("tap Anna Nowak", "tap Keypad");
        awaitScreen("text=\"600111222\" desc=\"Dialled number\"");
    }

    @Test
    public void typedDigitsSuggestAMatchingContact() throws Exception {
        run("contact Anna Nowak = 600111222");
        registeredAtDialer();
        run("tap Contacts", "tap Allow access to contacts", "allow", "tap Keypad");
        // Only the prefix 600111 is typed, so the suggestion must come from a partial match of the
        // contact's number.
        dial("600111");
        awaitScreen("text=\"Anna Nowak|");
        run("tap Anna Nowak");
        awaitScreen("text=\"600111222\" desc=\"Dialled number\"");
    }

    @Test
    public void aContactsNameShowsForItsCallAndInHistory() throws Exception {
        run("contact Anna Nowak = 600111222");
        registeredAtDialer();
        run("tap Contacts", "tap Allow access to contacts", "allow");
        run("incoming 600111222");
        awaitScreen("text=\"Anna Nowak\" desc=\"Caller name\"");
        run("tap Decline");
        awaitScreen("Dialled number");
        run("tap " + lastId("text=\"History\" role=Tab"));
        // In history the row shows the contact's name in place of the number.
        awaitScreen("text=\"Anna Nowak|Incoming, rejected\"");
    }

    @Test
    public void addToContactsOpensTheInsertOrEditScreenWithTheNumber() throws Exception {
        registeredAtDialer();
        run("incoming 600777888");
        awaitScreen("Incoming call");
        run("tap Decline");
        awaitScreen("Dialled number");
        run("tap " + lastId("text=\"History\" role=Tab"), "tap Add to contacts");
        String started = Launcher.started();
        // The started-intent log must end with the insert-or-edit intent carrying the declined
        // caller's number, so this intent is the last one started.
        assertTrue(started, started.endsWith("\nstarted: android.intent.action.INSERT_OR_EDIT type=vnd.android.cursor.item/contact phone=600777888\n"));
    }

    @Test
    public void aCallerWhoHangsUpBeforeAnAnswerIsListedAsMissed() throws Exception {
        registeredAtDialer();
        run("incoming 600666777");
        awaitScreen("Incoming call");
        // The far end hangs up while the call still rings, and history must then record it as
        // Missed.
        run("hangup 600666777");
        awaitScreen("Dialled number");
        run("tap " + lastId("text=\"History\" role=Tab"));
        awaitScreen("text=\"600666777|Missed\"");
    }

    @Test
    public void aNumberBlockedFromHistoryIsListedInBlockedNumbers() throws Exception {
        registeredAtDialer();
        run("incoming 600777888");
        awaitScreen("Incoming call");
        run("tap Decline");
        awaitScreen("Dialled number");
        run("tap " + lastId("text=\"History\" role=Tab"));
        awaitScreen("600777888|");
        run("tap Block number");
        // The history row's button turns into Unblock once the number is blocked.
        awaitScreen("Unblock number");
        run("tap " + lastId("text=\"Settings\" role=Tab"), "tap Blocked numbers");
        String blocked = awaitScreen("text=\"600777888\"");
        run("tap " + switchAfter("text=\"Unknown number\""));
        // This checks the dump taken before the switch was tapped, so it still shows the blocked
        // number's row.
        assertTrue(blocked.contains("Unblock number"));
        // The Unknown number switch must reach the call-blocking state, not just the screen.
        assertTrue(CallManager.instance.state.getValue().callBlocking.blockUnknown);
    }

    @Test
    public void blockedAndUnknownCallersAreTurnedAwayAndListedAsBlocked() throws Exception {
        registeredAtDialer();
        run("incoming 600777888");
        awaitScreen("Incoming call");
        run("tap Decline");
        awaitScreen("Dialled number");
        run("tap " + lastId("text=\"History\" role=Tab"), "tap Block number");
        run("tap " + lastId("text=\"Settings\" role=Tab"), "tap Blocked numbers");
        awaitScreen("text=\"600777888\"");
        // Both calls, one from the blocked number and one anonymous, arrive right after the switch
        // is turned on, in a single run.
        run("tap " + switchAfter("text=\"Unknown number\""), "incoming 600777888", "incoming anonymous");
        run("tap " + lastId("text=\"History\" role=Tab"));
        // An anonymous caller is listed as Private number, and awaiting that row also waits for
        // the row of the blocked number.
        String history = awaitScreen("text=\"Private number|Blocked\"");
        assertTrue(history.contains("text=\"600777888|Blocked\""));
        // Neither refused call may have brought up the incoming-call screen.
        assertFalse(history.contains("Incoming call"));
    }

    @Test
    public void doNotDisturbSilencesIncomingCallsAndStaysOnAfterARestart() throws Exception {
        registeredAtDialer();
        run("tap " + lastId("text=\"Settings\" role=Tab"), "tap Do not disturb");
        run("tap " + switchAfter("text=\"Silence incoming calls\""));
        // The switch must write true under the do-not-disturb key.
        assertTrue(settings().getBoolean("do-not-disturb", false));
        run("incoming 600777888");
        awaitScreen("Incoming call");
        // The call shows, silenced: no ringtone is set up for it (without do not disturb one is).
        assertNull(CallManager.instance.incomingCallNotifier.ringtonePlayer.player);
        run("tap Decline");
        // The activity is torn down and started again, and the new controller replaces app so
        // JobSession's teardown closes the current one.
        app.pause().stop().destroy();
        app = Launcher.start();
        // The do not disturb indicator showing after the restart is the proof that the setting
        // lasted.
        awaitScreen("text=\"Do not disturb\"");
    }

    @Test
    public void audioAndRegistrationSwitchesAreStored() throws Exception {
        registeredAtDialer();
        run("tap " + lastId("text=\"Settings\" role=Tab"), "tap Audio");
        run("tap " + switchAfter("text=\"Speaker by default\""));
        run("tap Go back", "tap Registration");
        run("tap " + switchAfter("text=\"Registration status\""));
        assertTrue(settings().getBoolean("default-speaker", false));
        // The default passed is true, so this assertion holds only when false was actually stored.
        assertFalse(settings().getBoolean("high-availability", true));
    }

    // ------------------------------------------------------------------ helpers

    /** The "#id" of the last node whose line holds text. */
    private String lastId(String text) {
        String[] lines = screen().split("\n");
        // Scans from the bottom, so the last matching node wins, and returns the first
        // space-separated token of the trimmed line as the id.
        for (int i = lines.length - 1; i >= 0; i--) {
            if (lines[i].contains(text)) return lines[i].trim().split(" ")[0];
        }
        throw new AssertionError("nothing shows " + text + "\n" + screen());
    }

    /** The "#id" of the first switch after the line holding label. */
    private String switchAfter(String label) {
        String[] lines = screen().split("\n");
        boolean seen = false;
        for (String line : lines) {
            // Once the label is seen the flag stays set, so the first switch on that line or any
            // later line is returned; unlike switchOf, the switch need not be on the very next
            // line.
            seen |= line.contains(label);
            if (seen && line.contains("role=Switch")) return line.trim().split(" ")[0];
        }
        throw new AssertionError("no switch after " + label + "\n" + screen());
    }

    private static android.content.SharedPreferences settings() {
        // Opens the app's preferences file product-settings-v1, where the settings tests find
        // their stored keys.
        return RuntimeEnvironment.getApplication().getSharedPreferences("product-settings-v1", Context.MODE_PRIVATE);
    }
}
