package pl.aldemex.sip;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import pl.aldemex.sip.standin.ShadowNativeSipBridge;

/**
 * The app's start on this host (README "Start"): launches MainActivity under Robolectric with the
 * app's manifest and resources and the native stand-in bound, prints the screen (the Compose
 * semantics tree) and then reads one command a line from standard input, printing the app's
 * notifications that changed, a new toast, the activities of other apps it started and the screen
 * of the front activity with the dialogs over it after each. The commands are what a phone's
 * screen and system do for a user:
 *
 * <pre>
 * tap TEXT                 tap the element with this text or content description (or #id, as printed)
 * type LABEL = TEXT        type TEXT into the field labelled LABEL (Date = YYYY-MM-DD, Time = HH:MM: a picker's)
 * back                     the system back gesture
 * notify ACTION            fire the action titled ACTION of the latest notification that has it
 * intent ACTION [URI] [KEY=VALUE ...]   deliver an intent to the activity, as am start would
 * incoming NUMBER [NAME]   the far end NUMBER calls account 1 (a waiting call while a call is up)
 * hangup NUMBER            the far end NUMBER ends its call (a ringing caller gives up)
 * number NUMBER LOGIN     the provider gives NUMBER (a DDI) to the account LOGIN: calls to it ring that account
 * colleague SERVER LOGIN NAME EXTENSION   a colleague's phone with that account announces itself on this Wi-Fi
 * allow                    allow the permissions the app asked for last (the system's dialog)
 * network off|on           the default network is lost / back (validated)
 * contact NAME = NUMBER    put a contact on the phone
 * wait MS                  let MS milliseconds pass (the app's due alarms fire)
 * quit
 * </pre>
 * With -Ddebuggable=true the app runs as its debug build (ApplicationInfo.FLAG_DEBUGGABLE).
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
            System.out.print(notifications());
            System.out.println(screen(front()));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.equals("quit")) break;
                try {
                    command(controller, line);
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("! " + e.getMessage());
                }
                System.out.print(notifications());
                System.out.print(started());
                System.out.println(screen(front()));
            }
            stopServices();
            controller.pause().stop().destroy();
        }
    }

    private static ActivityController<MainActivity> main;

    /**
     * MainActivity, created, started and resumed. Animations are off, as a phone's developer
     * option sets them: an endless one (a progress indicator) would otherwise keep the paused main
     * looper from ever going idle. The phone is on a validated Wi-Fi network, fires the app's
     * alarms when they are due and has a contacts provider.
     */
    public static ActivityController<MainActivity> start() {
        // The device's AndroidKeyStore, which the host's JVM doesn't have.
        TestKeyStore.install();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        if (Boolean.getBoolean("debuggable")) app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowAlarmManager.setAutoSchedule(true);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        wifi = connectivity.getActiveNetwork();
        network(true);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // A phone always has an earpiece and a speaker to route a call to.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager.class))
                .setAvailableCommunicationDevices(java.util.Arrays.asList(
                        org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(),
                        org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
        // Android gives the window of the activity in front focus (Robolectric's setup does not).
        return main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
    }

    /** Runs one launcher command (the class comment lists them). */
    public static void command(ActivityController<MainActivity> controller, String line) throws Exception {
        MainActivity activity = front();
        // A dialog's window is in front of the activity's and takes the taps, typing and back.
        List<Dialog> dialogs = dialogs(activity);
        Dialog top = dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
        android.view.Window window = top == null ? activity.getWindow() : top.getWindow();
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        int eq = rest.indexOf(" = ");
        if ((parts[0].equals("type") || parts[0].equals("contact")) && eq < 0) throw new IllegalArgumentException(parts[0] + " NAME = TEXT");
        switch (parts[0]) {
            case "tap":
                if (top instanceof AlertDialog) button((AlertDialog) top, rest).performClick();
                else ComposeTree.click(ComposeTree.button(window, rest));
                break;
            case "type":
                if (top instanceof AlertDialog) pick(top, rest.substring(0, eq), rest.substring(eq + 3));
                else ComposeTree.setText(ComposeTree.field(window, rest.substring(0, eq)), rest.substring(eq + 3));
                break;
            case "contact":
                Contacts.rows.add(new String[] {rest.substring(0, eq), rest.substring(eq + 3)});
                activity.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
                break;
            case "network":
                network(rest.trim().equals("on"));
                break;
            case "back":
                if (top != null) top.onBackPressed();
                else activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case "notify": {
                PendingIntent action = notificationAction(activity, rest);
                action.send();
                // Android starts the activity an activity action names, in front of the others.
                if (shadowOf(action).isActivityIntent()) startActivity(shadowOf(activity.getApplication()).getNextStartedActivity());
                break;
            }
            case "intent":
                controller.newIntent(intent(rest));
                break;
            case "incoming": {
                String[] call = rest.split("\\s+", 2);
                long id = ShadowNativeSipBridge.incomingCall(call[0], call.length > 1 ? call[1] : null);
                System.out.println(id == 0L ? "! nobody takes the call (not registered or do not disturb)" : "call " + id);
                break;
            }
            case "hangup":
                if (!ShadowNativeSipBridge.hangUpFarEnd(rest.trim())) throw new IllegalStateException("no call with " + rest.trim());
                break;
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

    /**
     * The screen: the merged semantics tree as indented text, then each dialog shown over the
     * activity: a Compose dialog's tree, a framework dialog's title, message, picker value and buttons.
     */
    public static String screen(MainActivity activity) {
        StringBuilder out = new StringBuilder(ComposeTree.dump(activity.getWindow(), false));
        for (Dialog dialog : dialogs(activity)) {
            out.append("dialog:");
            if (!(dialog instanceof AlertDialog)) {
                out.append('\n').append(ComposeTree.dump(dialog.getWindow(), false));
                continue;
            }
            CharSequence title = shadowOf((AlertDialog) dialog).getTitle();
            CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
            if (title != null && title.length() > 0) out.append(" title=\"").append(title).append('"');
            if (message != null && message.length() > 0) out.append(" message=\"").append(message).append('"');
            DatePicker date = find(dialog.getWindow().getDecorView(), DatePicker.class);
            if (date != null) out.append(String.format(" date=%04d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDayOfMonth()));
            TimePicker time = find(dialog.getWindow().getDecorView(), TimePicker.class);
            if (time != null) out.append(String.format(" time=%02d:%02d", time.getHour(), time.getMinute()));
            List<String> buttons = new ArrayList<>();
            for (Button button : buttons((AlertDialog) dialog)) buttons.add(button.getText().toString());
            out.append(" buttons=").append(buttons).append('\n');
        }
        return out.toString();
    }

    /** The dialogs shown over the activity (Compose dialogs are windows of their own), the newest last. */
    static List<Dialog> dialogs(MainActivity activity) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && owner != activity) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == activity && !out.contains(dialog)) out.add(dialog);
        }
        return out;
    }

    /** The framework dialog's buttons on show, neutral to positive. */
    private static List<Button> buttons(AlertDialog dialog) {
        List<Button> out = new ArrayList<>();
        for (int which = DialogInterface.BUTTON_NEUTRAL; which <= DialogInterface.BUTTON_POSITIVE; which++) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE) out.add(button);
        }
        return out;
    }

    /** The framework dialog's button showing text. */
    private static Button button(AlertDialog dialog, String text) {
        for (Button button : buttons(dialog)) {
            if (button.getText().toString().equals(text)) return button;
        }
        throw new AssertionError("the dialog has no button " + text);
    }

    /** Sets the framework dialog's date picker (Date = YYYY-MM-DD, within its limits) or time picker (Time = HH:MM). */
    private static void pick(Dialog dialog, String label, String value) {
        DatePicker date = find(dialog.getWindow().getDecorView(), DatePicker.class);
        TimePicker time = find(dialog.getWindow().getDecorView(), TimePicker.class);
        if (label.equals("Date") && date != null) {
            LocalDate day = LocalDate.parse(value.trim());
            if (day.isAfter(Instant.ofEpochMilli(date.getMaxDate()).atZone(ZoneId.systemDefault()).toLocalDate())
                    || day.isBefore(Instant.ofEpochMilli(date.getMinDate()).atZone(ZoneId.systemDefault()).toLocalDate())) {
                throw new IllegalArgumentException("the picker offers no " + day);
            }
            date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        } else if (label.equals("Time") && time != null) {
            LocalTime clock = LocalTime.parse(value.trim());
            time.setHour(clock.getHour());
            time.setMinute(clock.getMinute());
        } else {
            throw new AssertionError("the dialog has no " + label + " picker");
        }
    }

    /** The first view of this type in the view tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The activities of other apps the app started since the last call (Robolectric only records
     * them), a line each: action, data, type and extras; for a chooser, the intent it wraps.
     */
    public static String started() {
        StringBuilder out = new StringBuilder();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands the newest first.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) continue;
            out.insert(0, "started: " + describe(intent) + "\n");
        }
        return out.toString();
    }

    private static String describe(Intent intent) {
        Intent wrapped = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && wrapped != null) return "chooser " + describe(wrapped);
        StringBuilder out = new StringBuilder(intent.getAction() == null && intent.getComponent() != null ? "" : String.valueOf(intent.getAction()));
        if (intent.getComponent() != null) out.append(out.length() > 0 ? " component=" : "").append(intent.getComponent().flattenToShortString());
        if (intent.getData() != null) out.append(" data=").append(intent.getData());
        if (intent.getType() != null) out.append(" type=").append(intent.getType());
        if (intent.getExtras() != null) {
            for (String key : new TreeSet<>(intent.getExtras().keySet())) {
                Object value = intent.getExtras().get(key);
                value = value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : String.valueOf(value);
                out.append(' ').append(key).append('=').append(value.toString().replace("\n", "\\n"));
            }
        }
        return out.toString();
    }

    /**
     * Lets ms pass in real time (the stand-in's far end and the app's worker threads) and as much
     * on the main looper (the app's alarms are due by its clock).
     */
    public static void waitFor(long ms) throws InterruptedException {
        long start = System.nanoTime();
        long idled = 0L;
        do {
            startRequestedServices();
            tellNetworkCallbacks();
            Thread.sleep(Math.min(10L, ms));
            long step = Math.max(10L, (System.nanoTime() - start) / 1_000_000L - idled);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            idled += step;
            closeFinishedActivities();
        } while (System.nanoTime() - start < ms * 1_000_000L);
        ComposeTree.idle();
    }

    private static final List<ActivityController<? extends MainActivity>> started = new ArrayList<>();

    /** The activity in front: the newest one Android started for the app, or the launcher's MainActivity. */
    public static MainActivity front() {
        return started.isEmpty() ? main.get() : started.get(started.size() - 1).get();
    }

    /**
     * What Android does with an activity start Robolectric only records: the new activity comes in
     * front with its window focused, the one it covers loses focus, pauses and stops.
     */
    static void startActivity(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends MainActivity> below = started.isEmpty() ? main : started.get(started.size() - 1);
        below.windowFocusChanged(false).pause();
        started.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class), intent).setup().windowFocusChanged(true));
        below.stop();
    }

    /** An activity in front that finished is destroyed, and the one below it comes back, focused. */
    private static void closeFinishedActivities() {
        while (!started.isEmpty() && front().isFinishing()) {
            started.remove(started.size() - 1).pause().stop().destroy();
            (started.isEmpty() ? main : started.get(started.size() - 1)).restart().resume().windowFocusChanged(true);
        }
    }

    private static Network wifi;
    private static boolean networkOn;
    private static final Set<ConnectivityManager.NetworkCallback> told = new HashSet<>();

    /**
     * The default network on (validated, with internet) or lost: ShadowConnectivityManager posts
     * the change to the network callbacks the app registered.
     */
    public static void network(boolean on) {
        networkOn = on;
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setDefaultNetworkActive(on);
        shadowOf(connectivity).setNetworkCapabilities(wifi, new NetworkCapabilities.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build());
    }

    /** As Android tells a callback of the default network when it is registered. */
    private static void tellNetworkCallbacks() {
        Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
        if (told.containsAll(callbacks)) return;
        told.addAll(callbacks);
        network(networkOn);
    }

    private static final Map<Integer, String> shown = new HashMap<>();
    private static android.widget.Toast lastToast;

    /**
     * The app's posted notifications that changed since the last call, a line each: title, text
     * and action titles; and the newest toast, if it is new.
     */
    static String notifications() {
        Map<Integer, String> now = new HashMap<>();
        for (StatusBarNotification posted : RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification n = posted.getNotification();
            now.put(posted.getId(), n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " " + titles(n));
        }
        Set<Integer> ids = new TreeSet<>(now.keySet());
        ids.addAll(shown.keySet());
        StringBuilder out = new StringBuilder();
        for (Integer id : ids) {
            if (!Objects.equals(now.get(id), shown.get(id))) out.append("notification ").append(id).append(": ").append(now.getOrDefault(id, "removed")).append('\n');
        }
        shown.clear();
        shown.putAll(now);
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    /** A notification's action titles, as a list's text. */
    public static String titles(Notification notification) {
        List<String> titles = new ArrayList<>();
        if (notification.actions != null) {
            for (Notification.Action action : notification.actions) titles.add(String.valueOf(action.title));
        }
        return titles.toString();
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

    /**
     * Destroys the services started by startRequestedServices and the activities started by
     * startActivity, empties the phone's contacts and what the launcher told, and lets the main
     * looper run what the ends posted (a destroyed window's recomposer cancels) (end of a test).
     */
    public static void stopServices() {
        for (ServiceController<? extends Service> running : services.values()) {
            running.destroy();
        }
        services.clear();
        while (!started.isEmpty()) started.remove(started.size() - 1).pause().stop().destroy();
        Contacts.rows.clear();
        told.clear();
        shown.clear();
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * ACTION [URI] [KEY=VALUE ...], as am start takes them: the first word holding ':' is the URI;
     * values are strings, true/false or numbers.
     */
    static Intent intent(String spec) {
        String[] words = spec.trim().split("\\s+");
        Intent intent = new Intent(words[0]);
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            if (eq < 0 || intent.getData() == null && words[i].contains(":")) {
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

    /**
     * The phone's contacts provider (contact NAME = NUMBER adds a contact with one mobile number):
     * every ContactsContract table the app reads answers with the contacts' rows, those whose name
     * or number holds the URI's last segment where the URI is a filter, or the row of the id a URI
     * ends with.
     */
    public static class Contacts extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String last = uri.getLastPathSegment();
            for (int id = 1; id <= rows.size(); id++) {
                String[] contact = rows.get(id - 1);
                boolean hit = uri.getPath().contains("filter") || uri.getPath().contains("phone_lookup")
                        ? contact[0].toLowerCase().contains(last.toLowerCase()) || contact[1].contains(last)
                        : !last.matches("\\d+") || last.equals(String.valueOf(id));
                if (!hit) continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case "_id": case "contact_id": row[i] = (long) id; break;
                        case "display_name": row[i] = contact[0]; break;
                        case "data1": case "number": row[i] = contact[1]; break;
                        case "data2": row[i] = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE; break;
                        default: break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The phone grants a calling app that declares USE_FULL_SCREEN_INTENT its full-screen call
     * screen, as Android 14 and later do (Robolectric answers no). Bound for every test in
     * robolectric.properties.
     */
    @Implements(android.app.NotificationManager.class)
    public static class FullScreenIntents extends ShadowNotificationManager {
        @Implementation
        protected boolean canUseFullScreenIntent() {
            return true;
        }
    }
}
