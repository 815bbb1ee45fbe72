package pl.aldemex.sip.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    }

    /** The "#id" of the switch in the row labelled label. */
    private String switchOf(String label) {
        String[] lines = screen().split("\n");
        for (int i = 0; i < lines.length - 1; i++) {
            if (lines[i].contains("text=\"" + label + "\"") && lines[i + 1].contains("role=Switch")) return lines[i + 1].trim().split(" ")[0];
        }
        throw new AssertionError("no switch " + label + "\n" + screen());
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
