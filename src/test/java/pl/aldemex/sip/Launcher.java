package pl.aldemex.sip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import androidx.compose.ui.semantics.SemanticsNode;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import pl.aldemex.sip.standin.ShadowNativeSipBridge;

/**
 * The app's start on this host (README "Start"): launches MainActivity under Robolectric with the
 * app's manifest and resources and the native stand-in bound, prints the screen (the Compose
 * semantics tree) and then reads one command a line from standard input, printing the screen
 * after each. The commands are what a phone's screen and system do for a user:
 *
 * <pre>
 * tap TEXT                 tap the element with this text or content description (or #id, as printed)
 * type LABEL = TEXT        type TEXT into the field labelled LABEL
 * back                     the system back gesture
 * notify ACTION            fire the action titled ACTION of the latest notification that has it
 * intent ACTION [URI] [KEY=VALUE ...]   deliver an intent to the activity, as am start would
 * incoming NUMBER [NAME]   the far end NUMBER calls account 1 (a waiting call while a call is up)
 * number NUMBER LOGIN     the provider gives NUMBER (a DDI) to the account LOGIN: calls to it ring that account
 * colleague SERVER LOGIN NAME EXTENSION   a colleague's phone with that account announces itself on this Wi-Fi
 * allow                    allow the permissions the app asked for last (the system's dialog)
 * wait MS                  let MS milliseconds pass on the main looper
 * quit
 * </pre>
 */
public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The Robolectric session the launcher runs; not a test (surefire does not pick it up). */
    @RunWith(RobolectricTestRunner.class)
    public static final class Session {
        @Test
        public void run() throws Exception {
            ActivityController<MainActivity> controller = start();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            System.out.println(screen(controller.get()));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.equals("quit")) break;
                try {
                    command(controller, line);
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("! " + e.getMessage());
                }
                System.out.println(screen(controller.get()));
            }
            controller.pause().stop().destroy();
        }
    }

    /**
     * MainActivity, created, started and resumed. Animations are off, as a phone's developer
     * option sets them: an endless one (a progress indicator) would otherwise keep the paused main
     * looper from ever going idle.
     */
    public static ActivityController<MainActivity> start() {
        // The device's AndroidKeyStore, which the host's JVM doesn't have.
        TestKeyStore.install();
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // A phone always has an earpiece and a speaker to route a call to.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager.class))
                .setAvailableCommunicationDevices(java.util.Arrays.asList(
                        org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(),
                        org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs one launcher command (the class comment lists them). */
    public static void command(ActivityController<MainActivity> controller, String line) throws Exception {
        MainActivity activity = controller.get();
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap":
                ComposeTree.click(ComposeTree.button(activity, rest));
                break;
            case "type": {
                int eq = rest.indexOf(" = ");
                if (eq < 0) throw new IllegalArgumentException("type LABEL = TEXT");
                ComposeTree.setText(ComposeTree.field(activity, rest.substring(0, eq)), rest.substring(eq + 3));
                break;
            }
            case "back":
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case "notify":
                notificationAction(activity, rest).send();
                break;
            case "intent":
                controller.newIntent(intent(rest));
                break;
            case "incoming": {
                String[] call = rest.split("\\s+", 2);
                long id = ShadowNativeSipBridge.incomingCall(call[0], call.length > 1 ? call[1] : null);
                System.out.println(id == 0L ? "! nobody takes the call (not registered or do not disturb)" : "call " + id);
                break;
            }
            case "number": {
                String[] owner = rest.split("\\s+");
                ShadowNativeSipBridge.assignNumber(owner[0], owner[1]);
                break;
            }
            case "colleague": {
                // Announced as the app on the colleague's phone does (ServiceDiscovery.syncRegistrations).
                String[] peer = rest.split("\\s+");
                java.util.UUID id = java.util.UUID.randomUUID();
                pl.aldemex.sip.standin.ShadowNsdStandIn.announce(app.call.NsdCrypto.accountId(id, peer[1]),
                        app.call.NsdCrypto.encodePayload(app.call.NsdCrypto.encryptPayload(app.call.NsdCrypto.deriveConfig(peer[0], peer[1]),
                                new app.call.ColleaguePeer(id, new app.call.DirectoryEntry(peer[2], peer[3])))));
                break;
            }
            case "allow":
                allow(activity);
                System.out.println("allowed " + String.join(", ", shadowOf(activity).getLastRequestedPermission().requestedPermissions));
                break;
            case "wait":
                waitFor(Long.parseLong(rest.trim()));
                break;
            default:
                throw new IllegalArgumentException("unknown command: " + parts[0]);
        }
        waitFor(50L);
    }

    /** The system's permission dialog, answered "allow" for each permission of the app's last request. */
    public static void allow(MainActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) throw new IllegalStateException("the app asked for no permission");
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // The dialog's answer comes back as the framework delivers it (Activity.dispatchActivityResult).
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[request.requestedPermissions.length]);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, -1, answer);
    }

    /** The screen: the merged semantics tree as indented text. */
    public static String screen(MainActivity activity) {
        return ComposeTree.dump(activity, false);
    }

    /** Lets ms pass in real time (the stand-in's far end and the app's worker threads) and on the main looper. */
    public static void waitFor(long ms) throws InterruptedException {
        long end = System.nanoTime() + ms * 1_000_000L;
        do {
            startRequestedServices();
            Thread.sleep(Math.min(10L, ms));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10L));
        } while (System.nanoTime() < end);
        ComposeTree.idle();
    }

    private static final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId;

    /**
     * What Android does with the app's startService and startForegroundService calls, which
     * Robolectric only records: creates the service once (again after it stopped itself) and
     * delivers each start intent to it.
     */
    public static void startRequestedServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            Class<? extends Service> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            ServiceController<? extends Service> running = services.get(type);
            if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
                running = Robolectric.buildService(type, intent).create();
                services.put(type, running);
            }
            running.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Destroys the services started by startRequestedServices (end of a test). */
    public static void stopServices() {
        for (ServiceController<? extends Service> running : services.values()) {
            running.destroy();
        }
        services.clear();
    }

    /** The pending intent of the action titled title in the newest posted notification that has one. */
    public static PendingIntent notificationAction(Context context, String title) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        java.util.List<Notification> posted = shadowOf(manager).getAllNotifications();
        for (int i = posted.size() - 1; i >= 0; i--) {
            Notification.Action[] actions = posted.get(i).actions;
            if (actions == null) continue;
            for (Notification.Action action : actions) {
                if (title.equalsIgnoreCase(String.valueOf(action.title))) return action.actionIntent;
            }
        }
        throw new AssertionError("no notification action " + title);
    }

    /** ACTION [URI] [KEY=VALUE ...], as am start takes them; values are strings, true/false or numbers. */
    static Intent intent(String spec) {
        String[] words = spec.trim().split("\\s+");
        Intent intent = new Intent(words[0]);
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            if (eq < 0) {
                intent.setData(Uri.parse(words[i]));
                continue;
            }
            String key = words[i].substring(0, eq);
            String value = words[i].substring(eq + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.matches("-?\\d{1,18}")) intent.putExtra(key, Long.parseLong(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }
}
