package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import app.call.CallManager;
import app.call.ProductAccountSettings;
import android.app.PendingIntent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import android.os.SystemClock;
import java.time.Duration;
import pl.aldemex.sip.product.ProductSipService;
import pl.aldemex.sip.standin.ShadowNativeSipBridge;

/** The account and registration jobs, as a user (and the system) does them from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobSession {
    @Test
    public void checkCredentialsBeforeSaving() throws Exception {
        atAccountForm();
        run("type SIP account = 600100100", "type Enter your SIP account password = secret",
                "type SIP server = 192.0.2.10", "tap Check");
        awaitScreen("text=\"Registered\"");
        ShadowNativeSipBridge.refuseLogin("600100100", 403);
        run("tap Check");
        String form = awaitScreen("Check the username, password, server and port.");
        // Nothing was saved: the form stays, and the probe's runtime left no registration behind.
        assertTrue(form.contains("text=\"Check\""));
        assertEquals(0L, ShadowNativeSipBridge.incomingCall("600200300", null));
    }

    @Test
    public void startLinkAndTheAccountLimit() throws Exception {
        run("intent android.intent.action.VIEW https://app.example/start#v=3&l=600100100&p=secret");
        assertEquals("Invalid start code. Ask for a new one.", ShadowToast.getTextOfLatestToast());
        registeredAtDialer();
        run("tap " + tab("Settings"), "tap Open SIP accounts", "tap Add account", "tap Other SIP server",
                "type SIP account = 600100200", "type Enter your SIP account password = secret",
                "type SIP server = 192.0.2.20", "tap Save");
        awaitScreen("You already have an account with another operator. Only one is allowed.");
        run("tap Go back");
        String accounts = awaitScreen("text=\"SIP accounts\"");
        assertTrue(accounts.contains("SIP account 1|Server: 192.0.2.10, port 5060|Default account"));
        assertFalse(accounts.contains("192.0.2.20"));
    }

    @Test
    public void providerAccountBesideTheOtherOperatorOne() throws Exception {
        registeredAtDialer();
        Object primary = CallManager.instance.activeAccount;
        String accounts = addProviderAccount("700100100");
        assertTrue(accounts.contains("SIP account 1|Server: 192.0.2.10, port 5060|Default account"));
        // The provider account registered with the stand-in's server beside the first one.
        long deadline = System.currentTimeMillis() + 10_000L;
        while (ShadowNativeSipBridge.incomingCall("600200300", null, 2) == 0L) {
            assertTrue(System.currentTimeMillis() < deadline);
            run("wait 100");
        }
        // Beside it, the first account's registration ran on: the account save's runtime is not started again.
        assertSame(primary, CallManager.instance.activeAccount);
    }

    @Test
    public void editTheSecondAccount() throws Exception {
        withProviderAccount("700100100");
        run("tap SIP account 2|Server: 203.0.113.10, port 5060");
        awaitScreen("text=\"SIP account\" editable=\"700100100\"");
        run("type Account name = Magazyn", "type Enter your SIP account password = pass1", "tap Save");
        String accounts = awaitScreen("Magazyn|Server: 203.0.113.10, port 5060");
        assertTrue(accounts.contains("SIP account 1|Server: 192.0.2.10, port 5060|Default account"));
    }

    @Test
    public void secondAccountRegisteredInTheCallAsList() throws Exception {
        withProviderAccount("700100100");
        run("tap Go back", "tap " + tab("Dialer"));
        dial("600200300");
        run("tap Change");
        awaitScreen("desc=\"Call as SIP account 2\"");
    }

    @Test
    public void defaultAccountPlacesTheCall() throws Exception {
        withProviderAccount("700100100");
        run("tap Go back", "tap Open Call account", "tap Make default");
        awaitScreen("SIP account 2 is now the default account.");
        run("tap " + tab("Dialer"));
        awaitScreen("text=\"Call as SIP account 2\"");
        dial("600200300");
        run("tap Call");
        awaitScreen("text=\"0:0");
        assertEquals("700100100", ShadowNativeSipBridge.callerOf("600200300"));
    }

    @Test
    public void providerAccountOwnContent() throws Exception {
        withProviderAccount("700100100");
        run("number +48221234567 700100100"); // the account's number at the provider
        run("tap Go back", "tap Open Call account", "tap Make default", "type Presented name = Anna", "tap Save",
                "type My numbers = +48221234567", "tap Save the settings");
        run("tap " + switchOf("Internal numbers"), "type Extension number = 101", "type Phone number = +48221234567");
        // Saved: the page opened again shows them.
        String above = screen().split(" desc=\"Go back\"")[0];
        run("tap " + above.substring(above.lastIndexOf('#')), "tap Open Call account");
        String page = screen();
        assertTrue(page.contains("text=\"Presented name\" editable=\"Anna\""));
        assertTrue(page.contains("text=\"My numbers\" editable=\"+48221234567\""));
        assertTrue(page.contains("text=\"Extension number\" editable=\"101\"") && page.contains("text=\"Phone number\" editable=\"+48221234567\""));
        // The city-number check calls the number, which the provider routes back to the account.
        run("tap " + checkOf("Phone number"));
        awaitScreen("Number confirmed");
        // Checked again at once it waits; once the wait is over it checks again.
        run("tap " + checkOf("Phone number"));
        awaitScreen("Wait a moment before checking again.");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(32));
        run("tap " + checkOf("Phone number"));
        awaitScreen("Number confirmed");
    }

    @Test
    public void extensionCheckOfAProviderAccount() throws Exception {
        atAccountForm();
        run("tap Provider account", "type SIP account = biuro101", "type Enter your SIP account password = pass1", "tap Save");
        allowAndContinue();
        awaitScreen("Connection status: Registered");
        run("tap " + tab("Settings"), "tap Open Call account");
        // The provider gave the account a DDI and the extension 101.
        run("number +48221234567 biuro101", "number 101 biuro101", "tap " + switchOf("Internal numbers"), "type Extension number = 101");
        // The check calls the extension, which the server routes back to the account that holds it (presented as 101).
        run("tap " + checkOf("Extension number"));
        awaitScreen("Number confirmed");
    }

    @Test
    public void extensionCheckOfTheDefaultSecondAccount() throws Exception {
        withProviderAccount("biuro101");
        run("tap Go back", "tap Open Call account", "tap Make default");
        run("number 101 biuro101", "tap " + switchOf("Internal numbers"), "type Extension number = 101");
        run("tap " + checkOf("Extension number"));
        awaitScreen("Number confirmed");
    }

    @Test
    public void colleaguesOnThisWifi() throws Exception {
        withProviderAccount("biuro101");
        // On this Wi-Fi a colleague's phone with an account of the same office (biuro102) announces itself.
        run("colleague 203.0.113.10 biuro102 Ewa 102");
        run("tap Go back", "tap Open Call account", "tap Make default");
        run("tap " + switchOf("Internal numbers"));
        run("tap " + switchOf("Colleagues on this Wi-Fi"));
        awaitScreen("Ewa|102");
        // A tap adds the colleague to the account's directory.
        run("tap Ewa|102");
        awaitScreen("Ewa|102|Selected");
        // With the colleague in the directory, the city-number check confirms and the account's calls come in.
        run("number +48221234567 biuro101", "type My numbers = +48221234567", "tap Save the settings",
                "type Extension number = 101", "type Phone number = +48221234567");
        run("tap " + checkOf("Phone number"));
        awaitScreen("Number confirmed");
        ShadowNativeSipBridge.incomingCall("600300400", "Anna", 2);
        awaitScreen("Incoming call");
        run("tap Decline");
        awaitScreen("text=\"Number confirmed\"");
    }

    @Test
    public void removeTheOnlyAccount() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings"), "tap Open SIP accounts", "tap SIP account 1|Server: 192.0.2.10, port 5060|Default account",
                "tap Delete");
        String form = awaitScreen("The account and its local data have been removed.");
        assertTrue(form.contains("text=\"SIP account\" editable=\"\""));
        assertEquals(0L, ShadowNativeSipBridge.incomingCall("600200300", null));
    }

    @Test
    public void keepaliveAlarmKeepsTheRegistration() throws Exception {
        registeredAtDialer();
        AlarmManager alarms = ProductSipService.instance.getValue().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm keepalive = alarm(alarms, "pl.aldemex.sip.action.KEEPALIVE");
        run("wait 1000");
        keepalive.operation.send();
        run("wait 200");
        // The service sent the keepalive and armed the next one.
        assertTrue(alarm(alarms, "pl.aldemex.sip.action.KEEPALIVE").triggerAtTime > keepalive.triggerAtTime);
        awaitScreen("Connection status: Registered");
        assertTrue(ShadowNativeSipBridge.incomingCall("600200300", null) != 0L);
    }

    @Test
    public void registrationWatchdogRecoversTheRegistration() throws Exception {
        registeredAtDialer();
        // On the validated network the server stops answering, and saving the account again loses the registration.
        ShadowNativeSipBridge.setServerUnreachable("192.0.2.10");
        run("tap " + tab("Settings"), "tap Open SIP accounts", "tap SIP account 1|Server: 192.0.2.10, port 5060|Default account",
                "type Enter your SIP account password = secret", "tap Save");
        run("tap " + tab("Dialer"));
        awaitScreen("Connection status: Reconnecting");
        AlarmManager alarms = ProductSipService.instance.getValue().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm watchdog = alarm(alarms, "pl.aldemex.sip.action.REGISTRATION_WATCHDOG");
        // The server is back while the phone sleeps (the app's in-process timer stands still) until the alarm wakes it.
        ShadowNativeSipBridge.setServerReachable("192.0.2.10");
        ShadowSystemClock.simulateDeepSleep(Duration.ofMillis(watchdog.triggerAtTime - SystemClock.elapsedRealtime()));
        watchdog.operation.send();
        awaitScreen("Connection status: Registered");
        assertTrue(ShadowNativeSipBridge.incomingCall("600200300", null) != 0L);
    }

    @Test
    public void networkLostAndBack() throws Exception {
        registeredAtDialer();
        run("network off");
        awaitScreen("Connection status: No network connection.");
        run("network on");
        awaitScreen("Connection status: Registered");
        run("incoming 600200300");
        awaitScreen("Incoming call");
    }

    @Test
    public void nameAndReceiveCallsOfTheAccount() throws Exception {
        registeredAtDialer();
        run("tap " + tab("Settings"), "tap Open SIP accounts", "tap SIP account 1|Server: 192.0.2.10, port 5060|Default account",
                "type Account name = Office", "type Enter your SIP account password = secret");
        run("tap " + switchOf("Receive calls"), "tap Save");
        awaitScreen("Office|Server: 192.0.2.10, port 5060|Default account");
        ProductAccountSettings stored = CallManager.instance.accountStore.loadAccount();
        assertEquals("Office", stored.label);
        assertFalse(stored.receivesCalls);
        // Reopened, the form shows the name; a name over 30 characters is refused with the app's message.
        run("tap Office|Server: 192.0.2.10, port 5060|Default account");
        assertTrue(screen().contains("text=\"Account name\" editable=\"Office\""));
        run("type Account name = " + "Office".repeat(6), "type Enter your SIP account password = secret", "tap Save");
        awaitScreen("Account names can have up to 30 characters, without control characters.");
        assertEquals("Office", CallManager.instance.accountStore.loadAccount().label);
    }

    /** Beside the first account (registeredAtDialer), a provider account with this login, saved; returns the account list. */
    private String withProviderAccount(String login) throws Exception {
        registeredAtDialer();
        return addProviderAccount(login);
    }

    /** A provider account with this login, added from the SIP accounts page and saved; returns the account list. */
    private String addProviderAccount(String login) throws Exception {
        run("tap " + tab("Settings"), "tap Open SIP accounts", "tap Add account", "tap Provider account",
                "type SIP account = " + login, "type Enter your SIP account password = pass1", "tap Save");
        return awaitScreen("SIP account 2|Server: 203.0.113.10, port 5060");
    }

    /** The "#id" of the Check button of the number field labelled label. */
    private String checkOf(String label) {
        return screen().split("text=\"" + label + "\" editable")[1].split("\n")[1].trim().split(" ")[0];
    }

    /** The alarm whose service intent has action. */
    private static ShadowAlarmManager.ScheduledAlarm alarm(AlarmManager alarms, String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            PendingIntent operation = alarm.operation;
            if (operation != null && action.equals(shadowOf(operation).getSavedIntent().getAction())) return alarm;
        }
        throw new AssertionError("no alarm " + action);
    }
}
