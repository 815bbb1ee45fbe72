/*
 * Runs on the main handler 250 ms after a waiting-call post and checks whether notification 2003
 * is among the active notifications, journaling POSTED or FAILED through logWaitingState. It
 * carries the call, channel, enabled flag and managed flag captured at post time, so the log line
 * describes that post.
 */
package app.call;

import android.app.NotificationChannel;
import android.service.notification.StatusBarNotification;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class WaitingNotificationVerifier implements Runnable {

    public final WaitingCallNotifier notifier;
    public final CallUiState call;
    public final NotificationChannel channel;
    public final Boolean enabled;
    public final boolean managed;

    public WaitingNotificationVerifier(WaitingCallNotifier waitingCallNotifier, CallUiState callUiState, NotificationChannel notificationChannel, Boolean bool, boolean managed) {
        this.notifier = waitingCallNotifier;
        this.call = callUiState;
        this.channel = notificationChannel;
        this.enabled = bool;
        this.managed = managed;
    }

    @Override
    public final void run() {
        WaitingCallNotifier notifier = this.notifier;
        CallUiState call = this.call;
        NotificationChannel channel = this.channel;
        Boolean enabled = this.enabled;
        boolean managed = this.managed;
        synchronized (notifier) {
            // If the notifier's active token no longer matches this call, the check is dropped
            // without logging.
            if (!Intrinsics.areEqual(notifier.activeCallToken, call.notificationToken)) {
                notifier.pendingCheck = null;
                return;
            }
            Object posted;
            try {
                StatusBarNotification[] activeNotifications = notifier.notificationManager.getActiveNotifications();
                boolean found = false;
                for (int i = 0; i < activeNotifications.length; i++) {
                    if (activeNotifications[i].getId() == 2003) {
                        found = true;
                        break;
                    }
                }
                posted = found;
            } catch (Throwable exception) {
                posted = ResultKt.createFailure(exception);
            }
            Boolean boolValue = Boolean.FALSE;
            // A failed query of active notifications is treated as not found and logged as FAILED.
            Boolean bool = (Boolean) (posted instanceof Result.Failure ? boolValue : posted);
            WaitingCallNotifier.logWaitingState(channel, enabled, managed, notifier, bool.booleanValue() ? "POSTED" : "FAILED");
            // Clearing pendingCheck marks that no verification is outstanding for the current
            // post.
            notifier.pendingCheck = null;
        }
    }
}
