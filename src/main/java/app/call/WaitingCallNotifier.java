/*
 * Manages the single call-waiting notification, id 2003, for a second incoming call, can play a
 * short tone on a private audio route, and journals each outcome. postWaitingNotification picks a
 * channel and checks that notifications are allowed. It then builds decline, answer and open
 * intents keyed by the call's notification token, posts the notification, and schedules a
 * WaitingNotificationVerifier to confirm it 250 ms later. activeCallToken, pendingCheck and
 * lastLoggedState are shared with the verifier and with cancelWaitingNotification, all under this
 * object's monitor.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.List;

import app.sip.support.CallHelpers;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import pl.aldemex.sip.MainActivity;
import pl.aldemex.sip.product.ProductCallActionReceiver;

public final class WaitingCallNotifier {

    public final Context context;

    public final NotificationManager notificationManager;

    /**
     * A main-looper handler that runs delayed verification and the delayed tone-generator release.
     */
    public final Handler handler;

    /**
     * The verifier scheduled after the latest post, kept so that a newer post or a cancel can
     * remove it before it runs.
     */
    public WaitingNotificationVerifier pendingCheck;

    /**
     * Token of the call whose notification is shown; a repost proceeds only while the call's token
     * still equals it.
     */
    public String activeCallToken;

    /**
     * The last journal line written by logWaitingState, used to skip exact repeats; it is cleared
     * on a new token and on cancel.
     */
    public String lastLoggedState;

    public WaitingCallNotifier(Context context) {
        this.context = context;
        this.notificationManager = context.getSystemService(NotificationManager.class);
        this.handler = new Handler(Looper.getMainLooper());
        // The v2 channel has importance 4 but no sound, no vibration and public lockscreen
        // visibility; calling create again for an existing channel id keeps the user's settings.
        NotificationChannel notificationChannel = new NotificationChannel("waiting_call_v2", CallHelpers.getText("pr_call_waiting"), 4);
        notificationChannel.setSound(null, null);
        notificationChannel.enableVibration(false);
        notificationChannel.setLockscreenVisibility(1);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    public static void postWaitingNotification(WaitingCallNotifier helper, CallUiState call, String fingerprint, CallUiState route, boolean silent, boolean managed, int flags) {
        // Bits of flags mark arguments left at their default values.
        if ((flags & 16) != 0) {
            managed = false;
        }
        // A clear bit 32 means a repost: flags 0 reposts, and flags 32 posts fresh for a possibly
        // new call.
        boolean repostExisting = (flags & 32) == 0;
        synchronized (helper) {
            if (repostExisting) {
                if (!Intrinsics.areEqual(helper.activeCallToken, call.notificationToken)) {
                    return;
                }
                Object visibleAttempt;
                try {
                    StatusBarNotification[] activeNotifications = helper.notificationManager.getActiveNotifications();
                    boolean visible = false;
                    for (int i = 0; i < activeNotifications.length; i++) {
                        if (activeNotifications[i].getId() == 2003) {
                            visible = true;
                            break;
                        }
                    }
                    visibleAttempt = visible;
                } catch (Throwable visibleError) {
                    visibleAttempt = ResultKt.createFailure(visibleError);
                }
                // A failed query of active notifications counts as not visible, so the repost is
                // skipped.
                if (visibleAttempt instanceof Result.Failure) {
                    visibleAttempt = Boolean.FALSE;
                }
                if (!(Boolean) visibleAttempt) {
                    return;
                }
            }
            // Any earlier verifier is removed so that only the newest post is checked.
            WaitingNotificationVerifier pending = helper.pendingCheck;
            if (pending != null) {
                helper.handler.removeCallbacks(pending);
            }
            helper.pendingCheck = null;
            // The legacy channel is used only while it is not left at the default importance.
            NotificationChannel channel = helper.notificationManager.getNotificationChannel("waiting_call");
            if (channel == null || (channel.getImportance() == 3 && (Build.VERSION.SDK_INT < 29 || !channel.hasUserSetImportance())))
                channel = helper.notificationManager.getNotificationChannel("waiting_call_v2");
            Object enabledAttempt;
            try {
                enabledAttempt = NotificationManagerCompat.from(helper.context).areNotificationsEnabled();
            } catch (Throwable enabledError) {
                enabledAttempt = ResultKt.createFailure(enabledError);
            }
            // A failed enabled query leaves enabled null, which does not block posting and is
            // logged as U.
            Boolean enabled = (Boolean) (enabledAttempt instanceof Result.Failure ? null : enabledAttempt);
            boolean groupBlocked;
            String groupId;
            if (channel != null && (groupId = channel.getGroup()) != null) {
                NotificationChannelGroup group = helper.notificationManager.getNotificationChannelGroup(groupId);
                // A group counts as blocked only when it exists and reports itself blocked; a
                // missing group does not block.
                groupBlocked = Intrinsics.areEqual(group != null ? Boolean.valueOf(group.isBlocked()) : null, Boolean.TRUE);
            } else {
                groupBlocked = false;
            }
            // Posting stops with a BLOCKED entry when no channel was found, app notifications are
            // off, channel importance is 0, or the channel's group is blocked.
            if (channel == null || Intrinsics.areEqual(enabled, Boolean.FALSE) || channel.getImportance() == 0 || groupBlocked) {
                logWaitingState(channel, enabled, managed, helper, "BLOCKED");
                return;
            }
            String token = call.notificationToken;
            // Only a fresh post for a new token records the token, resets log de-duplication and
            // tries the tone; reposts and posts with the same token skip all three.
            if (!repostExisting && !Intrinsics.areEqual(helper.activeCallToken, token)) {
                helper.activeCallToken = token;
                helper.lastLoggedState = null;
                helper.playWaitingTone(route, managed, silent);
            }
            // The token goes into each intent's data URI because PendingIntent matching ignores
            // extras, so without it FLAG_UPDATE_CURRENT would overwrite one call's intent with
            // another's.
            PendingIntent rejectIntent = PendingIntent.getBroadcast(helper.context, 0, new Intent(helper.context, ProductCallActionReceiver.class).setAction("pl.aldemex.sip.WAITING_REJECT").setData(Uri.parse("bitcaller-wait-reject:" + token)).putExtra("pl.aldemex.sip.extra.CALL_ID", call.callId).putExtra("pl.aldemex.sip.extra.END_GENERATION", call.generation).putExtra("pl.aldemex.sip.extra.END_TOKEN", token), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intent answer = CallHelpers.buildAnswerIntent(helper.context, call.callId, call.generation, token).putExtra("pl.aldemex.sip.extra.WAITING_ANSWER", true);
            PendingIntent answerIntent = PendingIntent.getActivity(helper.context, 0, answer, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent openIntent = PendingIntent.getActivity(helper.context, 0, new Intent(helper.context, MainActivity.class).setAction("android.intent.action.MAIN").setData(Uri.parse("bitcaller-wait-open:" + token)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Joins the non-null values of address and fingerprint with " · ", so address "100"
            // with a null fingerprint gives just "100".
            String number = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{call.address, fingerprint}), " · ", "", "", -1, "...", null);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(helper.context, channel.getId());
            builder.setSmallIcon(2130968585);
            builder.setContentTitle(CallHelpers.getText("pr_call_waiting"));
            builder.setContentText(number);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(number);
            builder.setStyle(style);
            builder.setCategory("call");
            builder.setGroup("bitcaller.waiting");
            builder.setPriority(1);
            builder.setVisibility(1);
            builder.setContentIntent(openIntent);
            builder.setAllowSystemGeneratedContextualActions(false);
            // Being ongoing and alert-once, reposts under id 2003 update the notification in place
            // without alerting again.
            builder.setOnlyAlertOnce(true);
            builder.setOngoing(true);
            builder.mActions.add(new NotificationCompat.Action.Builder((IconCompat) null, CallHelpers.getText("pr_decline"), rejectIntent).build());
            builder.mActions.add(new NotificationCompat.Action.Builder((IconCompat) null, CallHelpers.getText("pr_end_current_call_and_answer"), answerIntent).build());
            // The notification is posted silent on reposts, when silent is requested, or when the
            // chosen channel has its own sound or vibration.
            if (repostExisting || silent || channel.getSound() != null || channel.shouldVibrate()) {
                builder.setSilent(true);
            }
            Notification notification = builder.build();
            // Only SecurityException and IllegalArgumentException from notify are caught and
            // logged as FAILED; on success, visibility is checked 250 ms later.
            try {
                helper.notificationManager.notify(2003, notification);
                WaitingNotificationVerifier verifier = new WaitingNotificationVerifier(helper, call, channel, enabled, managed);
                helper.handler.postDelayed(verifier, 250L);
                helper.pendingCheck = verifier;
            }
            catch (SecurityException | IllegalArgumentException ignored) {
                logWaitingState(channel, enabled, managed, helper, "FAILED");
            }
        }
    }

    /**
     * Builds one journal line with stage, channel importance clamped to 0..5 (0 without a
     * channel), enabled as T, F or U, and managed as T or F. For example, stage POSTED with
     * importance 4, enabled null and managed false gives "... importance=4 enabled=U managed=F".
     */
    public static final void logWaitingState(NotificationChannel channel, Boolean enabled, boolean managed, WaitingCallNotifier helper, String stage) {
        int importance = RangesKt.coerceIn(channel != null ? channel.getImportance() : 0, 0, 5);
        String enabledFlag;
        if (Intrinsics.areEqual(enabled, Boolean.TRUE)) {
            enabledFlag = "T";
        } else if (Intrinsics.areEqual(enabled, Boolean.FALSE)) {
            enabledFlag = "F";
        } else {
            enabledFlag = "U";
        }
        String line = "WAITING_NOTIFICATION stage=" + stage + " importance=" + importance + " enabled=" + enabledFlag + " managed="
                + (managed ? "T" : "F");
        // Repeated states are logged only once.
        if (!Intrinsics.areEqual(line, helper.lastLoggedState)) {
            ProductEventJournal.get(helper.context).logEvent(line);
            helper.lastLoggedState = line;
        }
    }

    /**
     * Removes the pending verifier, cancels notification 2003 and clears the token and the last
     * log line, so the next post for any call is treated as new.
     */
    public final synchronized void cancelWaitingNotification() {
        WaitingNotificationVerifier pending = this.pendingCheck;
        if (pending != null) {
            this.handler.removeCallbacks(pending);
        }
        this.pendingCheck = null;
        this.notificationManager.cancel(2003);
        this.activeCallToken = null;
        this.lastLoggedState = null;
    }

    /**
     * Tries a short tone only when audio is on a private route, silent is false, ringer mode is
     * normal (2) and the interruption filter allows all (1), then journals PLAYED, FAILED or
     * SKIPPED.
     */
    public final void playWaitingTone(CallUiState call, boolean managed, boolean silent) {
        Context context = this.context;
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        boolean localRoute;
        // For unmanaged calls, the route is private when the speaker is off, the call is ACTIVE
        // and not held or pending hold, and the current endpoint's output is PHONE, WIRED or
        // BLUETOOTH.
        if (!managed && !audioManager.isSpeakerphoneOn() && (call != null ? call.phase : null) == CallState.ACTIVE && !call.systemHeld && !call.systemHoldPending) {
            List outputs = ArraysKt.asList(new AudioOutput2[]{AudioOutput2.PHONE, AudioOutput2.WIRED, AudioOutput2.BLUETOOTH});
            AudioEndpoint audioEndpoint = call.audio.findCurrentEndpoint();
            localRoute = CollectionsKt.contains(outputs, audioEndpoint != null ? audioEndpoint.output : null);
        } else {
            localRoute = false;
        }
        // Modes 2 and 3 are AudioManager's in-call and in-communication modes.
        boolean inCallMode = audioManager.getMode() == 2 || audioManager.getMode() == 3;
        Object bluetoothAttempt;
        try {
            boolean managedRoute;
            // For managed calls in a call mode with the speaker off, API 31 and later compare the
            // communication device type with the private device list, while older versions accept
            // only Bluetooth SCO being on; any error counts as not private.
            if (managed && inCallMode && !audioManager.isSpeakerphoneOn()) {
                if (Build.VERSION.SDK_INT >= 31) {
                    List privateDevices = ArraysKt.asList(new Integer[]{AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLE_HEADSET, AudioDeviceInfo.TYPE_USB_HEADSET, AudioDeviceInfo.TYPE_HEARING_AID});
                    AudioDeviceInfo communicationDevice = audioManager.getCommunicationDevice();
                    managedRoute = CollectionsKt.contains(privateDevices, communicationDevice != null ? Integer.valueOf(communicationDevice.getType()) : null);
                } else {
                    managedRoute = audioManager.isBluetoothScoOn();
                }
            } else {
                managedRoute = false;
            }
            bluetoothAttempt = managedRoute;
        } catch (Throwable bluetoothError) {
            bluetoothAttempt = ResultKt.createFailure(bluetoothError);
        }
        boolean info = (Boolean) (bluetoothAttempt instanceof Result.Failure ? Boolean.FALSE : bluetoothAttempt);
        String status;
        boolean privateRoute = localRoute || info;
        if (privateRoute && !silent && audioManager.getRingerMode() == 2 && this.notificationManager.getCurrentInterruptionFilter() == 1) {
            Object outcomeAttempt;
            try {
                // The 200 ms tone's generator is released 250 ms later on the main handler, or at
                // once if startTone throws; a construction or start error yields FAILED.
                ToneGenerator generator = new ToneGenerator(0, 35);
                try {
                    boolean started = generator.startTone(22, 200);
                    this.handler.postDelayed(() -> generator.release(), 250L);
                    outcomeAttempt = started ? "PLAYED" : "FAILED";
                } catch (RuntimeException toneError) {
                    generator.release();
                    throw toneError;
                }
            } catch (Throwable outcomeError) {
                outcomeAttempt = ResultKt.createFailure(outcomeError);
            }
            status = (String) (outcomeAttempt instanceof Result.Failure ? "FAILED" : outcomeAttempt);
        } else {
            status = "SKIPPED";
        }
        ProductEventJournal notifier = ProductEventJournal.get(context);
        notifier.logEvent("WAITING_TONE stage=" + status + " managed=" + (managed ? "T" : "F") + " route="
                + (privateRoute ? "PRIVATE" : "UNKNOWN"));
    }
}
