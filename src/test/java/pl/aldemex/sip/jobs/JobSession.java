package pl.aldemex.sip.jobs;

import static org.junit.Assert.fail;

import android.app.Notification;
import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;
import androidx.compose.ui.semantics.SemanticsProperties;
import app.call.CallManager;
import app.call.ProductEventJournal;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pl.aldemex.sip.ComposeTree;
import pl.aldemex.sip.Launcher;
import pl.aldemex.sip.MainActivity;
import pl.aldemex.sip.TestKeyStore;
import pl.aldemex.sip.product.ProductSipService;
import pl.aldemex.sip.standin.ShadowNativeSipBridge;
import recording.RecordingStore;

/**
 * A user's session with the app for the job tests: MainActivity started as the launcher starts
 * it, driven with the launcher's commands (tap, type, allow, notify, intent, incoming, wait), the
 * native stand-in playing the SIP server and the other phones.
 */
public abstract class JobSession {
    protected ActivityController<MainActivity> app;

    @Before
    public void startApp() {
        TestKeyStore.reset();
        app = Launcher.start();
    }

    @After
    public void endApp() {
        app.pause().stop().destroy();
        Launcher.stopServices();
        // The process ends: no work of this test's manager (a registration restart) reaches the next test.
        if (CallManager.instance != null) kotlinx.coroutines.CoroutineScopeKt.cancel(CallManager.instance.scope, null);
        ShadowNativeSipBridge.reset();
        // What a new process would start without: the app's singletons outlive a test here.
        synchronized (ProductSipService.foregroundPlatform) {
            ProductSipService.foregroundPlatform.owner = null;
            ProductSipService.foregroundPlatform.platform = null;
        }
        ProductSipService.instance.setValue(null);
        CallManager.instance = null;
        RecordingStore.instance = null;
        ProductEventJournal.instance = null;
    }

    /** Runs launcher commands, one a string. */
    protected void run(String... commands) throws Exception {
        for (String command : commands) {
            Launcher.command(app, command);
        }
    }

    protected String screen() {
        return Launcher.screen(Launcher.front());
    }

    /** Waits (up to 10 s) until the screen shows text; returns the screen. */
    protected String awaitScreen(String text) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (true) {
            String screen = screen();
            if (screen.contains(text)) return screen;
            if (System.currentTimeMillis() > deadline) fail("the screen never showed " + text + "\n" + screen);
            Launcher.waitFor(100L);
        }
    }

    /** A new user's way to the SIP account form: the welcome screen opens it. */
    protected void atAccountForm() throws Exception {
        run("tap Get started");
        awaitScreen("Other SIP server");
        run("tap Other SIP server");
    }

    /** The permissions screen that follows a new account's Save: microphone and phone allowed, then Continue. */
    protected void allowAndContinue() throws Exception {
        awaitScreen("Permissions the app needs");
        run("tap " + reviewOf("Microphone"), "allow");
        run("tap " + reviewOf("Phone"), "allow", "tap Continue");
    }

    /** A new user's first account: the SIP account form filled (the stand-in's server accepts 600100100/secret) and saved. */
    protected void savedFirstAccount() throws Exception {
        atAccountForm();
        run("type SIP account = 600100100", "type Enter your SIP account password = secret",
                "type SIP server = 192.0.2.10", "tap Save");
    }

    /** A new user's way to the dialer: the first account saved and the permissions allowed. */
    protected void registeredAtDialer() throws Exception {
        savedFirstAccount();
        allowAndContinue();
        awaitScreen("Connection status: Registered");
        awaitScreen("Dialled number");
    }

    /** The "#id" of the Review button in the permission card titled label. */
    protected String reviewOf(String label) {
        String[] lines = screen().split("\n");
        for (int i = 0; i < lines.length - 3; i++) {
            if (lines[i].contains("text=\"" + label + "\"") && lines[i + 3].contains("text=\"Review\"")) {
                return lines[i + 3].trim().split(" ")[0];
            }
        }
        throw new AssertionError("no Review for " + label + "\n" + screen());
    }

    /** The "#id" of the switch in the row labelled label. */
    protected String switchOf(String label) {
        String[] lines = screen().split("\n");
        for (int i = 0; i < lines.length - 1; i++) {
            if (lines[i].contains("text=\"" + label + "\"") && lines[i + 1].contains("role=Switch")) return lines[i + 1].trim().split(" ")[0];
        }
        throw new AssertionError("no switch " + label + "\n" + screen());
    }

    /** Whether the button showing text is disabled (a phone doesn't let it be tapped). */
    protected boolean disabled(String text) {
        return ComposeTree.button(app.get().getWindow(), text).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }

    /** Dials number on the keypad. */
    protected void dial(String number) throws Exception {
        for (char digit : number.toCharArray()) {
            run("tap Key " + digit);
        }
    }

    /** The "#id" of the n-th tab labelled text (the dialer's tabs come before the navigation bar's). */
    protected String tab(String text, int n) {
        for (String line : screen().split("\n")) {
            if (line.contains("text=\"" + text + "\" role=Tab") && n-- == 0) return line.trim().split(" ")[0];
        }
        throw new AssertionError("no tab " + text + "\n" + screen());
    }

    protected String tab(String text) {
        return tab(text, 0);
    }

    /** The app's posted notification with this id, or null. */
    protected static Notification posted(int id) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            if (posted.getId() == id) return posted.getNotification();
        }
        return null;
    }

    /** A notification's action titles, as a list's text. */
    protected static String titles(Notification notification) {
        return Launcher.titles(notification);
    }
}
