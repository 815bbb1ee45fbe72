/*
 * Builds the service's ongoing notification from the CallManager's current UI state and puts the
 * service in the foreground with it. The text comes from the first case that applies: a held call,
 * an active call under a recoverable attended transfer, the call's phase, no validated internet,
 * then the registration header status. With a call, the notification opens the call screen and may
 * show a recording subtext and a hang-up action; without one it opens MainActivity. Every update
 * reuses id 2001, so it replaces the previous notification.
 */
package app.call;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.account.AccountUtils;
import app.coroutine.ColumnLayoutHelper;
import app.sip.support.CallHelpers;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.graphics.drawable.IconCompat;
import pl.aldemex.sip.MainActivity;
import pl.aldemex.sip.product.ProductCallActionReceiver;
import pl.aldemex.sip.product.ProductSipService;

public final class SipNotifier {

    public final ProductSipService service;

    public SipNotifier(ProductSipService productSipService) {
        this.service = productSipService;
    }

    /**
     * callActive only affects the foreground service types passed on API 29 and up.
     */
    public void updateNotification(boolean callActive) {
        ProductSipService productSipService = this.service;
        CallManager callManager = productSipService.controller;
        if (callManager == null) {
            // An unset controller throws UninitializedPropertyAccessException instead of building
            // anything.
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        ProductSipUiState productSipUiState = (ProductSipUiState) callManager.uiState.getValue();
        CallUiState callUiState = productSipUiState.call;
        RegistrationStatus headerStatus = productSipUiState.getRegistrationSummary().headerStatus;
        int foregroundType = 0;
        boolean z4 = headerStatus == RegistrationStatus.REGISTERED;
        boolean z5 = headerStatus == RegistrationStatus.RECONNECTING;
        boolean z6 = productSipUiState.batteryOptimizationIgnored;
        boolean z7 = productSipUiState.settings.highAvailability;
        // Status code picked in this order: 3 without validated internet, 4 while the header
        // status is RECONNECTING, 5 when not registered, 2 when registered but with neither
        // battery optimization ignored nor high availability set, and 1 otherwise. For example,
        // validated internet, REGISTERED, optimization not ignored and high availability on gives
        // 1.
        int status = !productSipUiState.internetValidated ? 3 : z5 ? 4 : !z4 ? 5 : (!z6 && !z7) ? 2 : 1;
        AttendedTransferState attendedTransferState = productSipUiState.attendedTransfer;
        // The transfer is only used when it belongs to the shown call and is recoverable.
        if (attendedTransferState == null || !attendedTransferState.matches(callUiState) || !attendedTransferState.isRecoverable()) {
            attendedTransferState = null;
        }
        String text;
        if (callUiState != null && callUiState.systemHeld) {
            text = CallHelpers.getText("pr_call_on_hold");
        } else if (attendedTransferState != null && (callUiState != null ? callUiState.phase : null) == CallState.ACTIVE) {
            String consultTarget = attendedTransferState.destination;
            String party = callUiState.directoryName;
            // Falls back from directory name to contact name, then number, then address.
            if (party == null) {
                party = callUiState.contactName;
                if (party == null) {
                    party = callUiState.number;
                    if (party == null) {
                        party = callUiState.address;
                    }
                }
            }
            // Bit 1 of the transfer flags wraps the party name in the on-hold text.
            if ((attendedTransferState.flags & 1) != 0) {
                party = CallHelpers.formatText("pr_party_on_hold", party);
            }
            // A blank consult target uses the transfer's own message in its place; in either case
            // the party follows after a middle dot.
            text = !StringsKt.isBlank(consultTarget)
                    ? "Konsultacja: " + consultTarget + " \u00b7 " + party
                    : attendedTransferState.buildMessage(null) + " \u00b7 " + party;
        } else if (callUiState != null) {
            switch (callUiState.phase.ordinal()) {
                case 0:
                    text = CallHelpers.getText("pr_connecting_call");
                    break;
                case 1:
                    text = CallHelpers.getText("pr_incoming_call");
                    break;
                case 2:
                    text = CallHelpers.getText("pr_answering_call");
                    break;
                case 3:
                    text = CallHelpers.getText("pr_call_in_progress");
                    break;
                case 4:
                    text = CallHelpers.getText("pr_ending_call");
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (status == 3) {
            // With no call, missing validated internet takes precedence over any registration
            // status.
            text = CallHelpers.serviceStatusText(status);
        } else {
            // Header ordinals 0, 2 and 3 share the generic service-status text, while 1 and 4 get
            // their own registration messages.
            switch (headerStatus.ordinal()) {
                case 0:
                case 2:
                case 3:
                    text = CallHelpers.serviceStatusText(status);
                    break;
                case 1:
                    text = CallHelpers.getText("pr_not_registered_registering_sip_account");
                    break;
                case 4:
                    text = CallHelpers.getText("pr_not_registered_sip_registration_failed");
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        Intent intent;
        if (callUiState != null) {
            intent = CallHelpers.buildIncomingCallIntent(productSipService, callUiState.callId, callUiState.generation, callUiState.notificationToken);
        } else {
            intent = new Intent(productSipService, (Class<?>) MainActivity.class).addFlags(603979776);
            Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
        }
        // FLAG_UPDATE_CURRENT makes a matching earlier pending intent take this update's extras,
        // so tapping opens the state built here.
        PendingIntent activity = PendingIntent.getActivity(productSipService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(productSipService, "sip-registration");
        notificationBuilder.setGroup("bitcaller.service");
        notificationBuilder.setSmallIcon(2130968585);
        notificationBuilder.setContentTitle(callUiState == null ? CallHelpers.getText("app_name") : CallHelpers.getText("pr_call_notification_title"));
        notificationBuilder.setContentText(text);
        if (callUiState != null) {
            CallManager callManager2 = productSipService.controller;
            if (callManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            RecordingController recordingController = callManager2.recordingController;
            // The recording subtext appears only while the recording state has an active recording
            // for this call.
            if (((ProductRecordingUiState) recordingController.state.getValue()).activeFor(callUiState) != null) {
                notificationBuilder.setSubText(CallHelpers.getText("pr_recording"));
            }
        }
        notificationBuilder.setCategory(callUiState == null ? "service" : "call");
        // Flags 2 and 8: ongoing, and alerting only once.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setSilent(true);
        notificationBuilder.setContentIntent(activity);
        if (callUiState != null) {
            long j3 = callUiState.callId;
            String token = callUiState.notificationToken;
            CallState phase = callUiState.phase;
            // No hang-up action while ending or while an incoming call is still ringing
            if (phase != CallState.ENDING && (callUiState.direction != CallDirection.INCOMING || !CollectionsKt.listOf(new CallState[]{CallState.CONNECTING, CallState.RINGING}).contains(phase))) {
                // The data URI built from the token keeps each call's intent distinct, and the
                // intent carries the call id, generation and token as extras.
                Intent intentPutExtra = new Intent(productSipService, (Class<?>) ProductCallActionReceiver.class).setAction("pl.aldemex.sip.action.HANGUP").setData(Uri.fromParts("bitcaller-end", token, null)).putExtra("pl.aldemex.sip.extra.CALL_ID", j3).putExtra("pl.aldemex.sip.extra.END_GENERATION", callUiState.generation).putExtra("pl.aldemex.sip.extra.END_TOKEN", token);
                Intrinsics.checkNotNullExpressionValue(intentPutExtra, "putExtra(...)");
                String text2 = CallHelpers.getText("pr_end_call");
                // The request code comes from the call id plus 3. With FLAG_UPDATE_CURRENT, a
                // later update for the same call replaces the old extras.
                PendingIntent broadcast = PendingIntent.getBroadcast(productSipService, AccountUtils.hashLong(j3) + 3, intentPutExtra, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // No icon; generated replies allowed and the user interface shown, as the builder
                // defaults.
                notificationBuilder.addAction(new NotificationCompat.Action.Builder((IconCompat) null, text2, broadcast).build());
            }
        }
        Notification notification = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        int i3 = Build.VERSION.SDK_INT;
        // Before API 29 the service enters the foreground without a type.
        if (i3 < 29) {
            productSipService.startForeground(2001, notification);
            return;
        }
        // From API 29 the type mask starts at 0 and gains a base type on API 34 and up. An active
        // call adds 4, and on API 30 and up it also adds 128.
        if (i3 >= 34) {
            foregroundType = 1073741824;
        }
        if (i3 >= 29 && callActive) {
            foregroundType |= 4;
        }
        ServiceCompat.startForeground(productSipService, 2001, notification, (i3 >= 30 && callActive) ? foregroundType | 128 : foregroundType);
    }
}
