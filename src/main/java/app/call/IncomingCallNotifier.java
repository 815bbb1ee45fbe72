/*
 * Turns an incoming call into a ringtone and a call notification with id 2002, and tears both down
 * on answer or cancel. onIncomingCall records the call's identity and alert mode in state, stores
 * pendingCall, schedules ringRunnable and starts the ringtone player for the call's CallKey.
 * postNotification builds the content, answer and decline intents and posts on the visual or
 * silent channel, remembering the posted text so that unforced reposts with unchanged text are
 * skipped. The synchronized methods take this notifier's lock first and the player's lock inside
 * it.
 */
package app.call;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

import app.account.AccountUtils;
import app.action.ActionKind;
import app.coroutine.SwitchLambda;
import app.main.SipCallbackTask;
import app.sip.support.CallHelpers;
import app.sip.ui.ProductCallbackAdapter;
import app.task.RingTask;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.MainActivity;
import pl.aldemex.sip.product.NotificationAnswerActivity;
import pl.aldemex.sip.product.ProductCallActionReceiver;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class IncomingCallNotifier {
   public final Context context;
   public final NotificationManager notificationManager;
   public final PowerManager powerManager;
   public final KeyguardManager keyguardManager;
   public final IncomingRingtonePlayer ringtonePlayer;
   public final Handler handler;
   public final AudioManager audioManager;
   /**
    * Posted 500 ms after scheduleRetry, and only while the player holds a call or a media player;
    * it is removed first, so at most one is pending.
    */
   public final MediaHandlerTask retryRunnable;
   /**
    * Runs 100 ms after scheduleRing, up to the first successful post. answer, cancelRinging and a
    * new call identity remove it.
    */
   public final RingTask ringRunnable;
   public final RecordingInfo state;
   /**
    * When set, postNotification uses mode 1 and the silent channel, whatever mode was recorded.
    */
   public volatile boolean silent;
   /**
    * The call shown in the notification; it is null after cancelRinging, which makes
    * postNotification return without posting.
    */
   public IncomingCall pendingCall;
   /**
    * Keeps scheduleRing from queuing ringRunnable twice; it is cleared whenever ringRunnable is
    * removed.
    */
   public boolean ringScheduled;
   /**
    * Set by answer. While it is true, postNotification posts nothing, until cancelRinging or a new
    * call identity clears it.
    */
   public boolean notified;
   /**
    * With this set and the keyguard unlocked, onIncomingCall keeps mode 1 even when the channels
    * are high importance.
    */
   public volatile boolean backgroundRinging;

   public IncomingCallNotifier(Context context, boolean silent) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.silent = silent;
      // Keeps the application context, so the notifier does not hold on to the caller's activity
      // or service.
      this.context = context.getApplicationContext();
      this.notificationManager = this.context.getSystemService(NotificationManager.class);
      this.powerManager = this.context.getSystemService(PowerManager.class);
      this.audioManager = this.context.getSystemService(AudioManager.class);
      // Shared by the full-screen and visual channels; the silent channel gets no sound at all.
      AudioAttributes alertAudioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(6).build();
      // The player calls back into this notifier for ringtoneSettings and logNetwork.
      this.ringtonePlayer = new IncomingRingtonePlayer(new SipCallbackTask(0, this, IncomingCallNotifier.class, "ringtoneSettings", "ringtoneSettings()Lpl/aldemex/sip/product/IncomingAlertPlayer$Settings;", 0, 0, 13), new SwitchLambda(12, this), new ProductCallbackAdapter(1, this, IncomingCallNotifier.class, "logNetwork", "logNetwork(Ljava/lang/String;)V", 0, 0, 4));
      this.handler = new Handler(Looper.getMainLooper());
      this.retryRunnable = new MediaHandlerTask(1, this);
      this.ringRunnable = new RingTask(4, this);
      this.state = new RecordingInfo();
      this.keyguardManager = this.context.getSystemService(KeyguardManager.class);
      // Creates three channels: full-screen with the default ringtone and vibration, visual with
      // neither, and a low-importance silent one without a badge. Creating an existing id again
      // leaves the user's sound and vibration settings in place.
      NotificationChannel fullScreenChannel = new NotificationChannel("incoming_fullscreen", CallHelpers.getText("pr_incoming_calls"), 4);
      fullScreenChannel.setDescription(CallHelpers.getText("pr_ringtone_and_answering_screen_for_sip"));
      fullScreenChannel.enableVibration(true);
      fullScreenChannel.setLockscreenVisibility(1);
      fullScreenChannel.setSound(Settings.System.DEFAULT_RINGTONE_URI, alertAudioAttributes);
      this.notificationManager.createNotificationChannel(fullScreenChannel);
      NotificationChannel visualChannel = new NotificationChannel("incoming_visual_v3", CallHelpers.getText("pr_call_screen_and_banner"), 4);
      visualChannel.setDescription(CallHelpers.getText("pr_set_sound_and_vibration_in_the"));
      visualChannel.enableVibration(false);
      visualChannel.setSound(null, alertAudioAttributes);
      visualChannel.setLockscreenVisibility(1);
      this.notificationManager.createNotificationChannel(visualChannel);
      NotificationChannel silentChannel = new NotificationChannel("incoming_silent", CallHelpers.getText("pr_call_shown_in_the_app"), 2);
      silentChannel.setDescription(CallHelpers.getText("pr_silent_status_for_a_call_displayed"));
      silentChannel.enableVibration(false);
      silentChannel.setSound(null, null);
      silentChannel.setShowBadge(false);
      silentChannel.setLockscreenVisibility(1);
      this.notificationManager.createNotificationChannel(silentChannel);
   }

   /**
    * Returns true only when the ringtone player was on this exact call and stopRinging reports
    * success. The notification part runs only when pendingCall matches callId, generation and
    * token.
    */
   public final synchronized boolean answer(long callId, long generation, String token) {
      Intrinsics.checkNotNullParameter(token, "token");
      IncomingCall call = this.pendingCall;
      boolean answered = false;
      if (call != null && call.callId == callId && call.generation == generation && Intrinsics.areEqual(call.token, token)) {
         // Setting notified stops any later postNotification from bringing the notification back
         // for this call.
         this.notified = true;
         this.handler.removeCallbacks(this.ringRunnable);
         this.ringScheduled = false;
         NotificationManagerCompat.from(this.context).cancel(null, 2002);
         this.state.title = null;
      }

      IncomingRingtonePlayer player = this.ringtonePlayer;
      CallKey key = new CallKey(generation, callId, token);
      // The player is checked under its own lock even when pendingCall did not match, so a ring
      // for the same key is still stopped.
      synchronized (player) {
         if (Intrinsics.areEqual(player.currentCall, key)) {
            player.stopped = true;
            answered = player.stopRinging("ANSWER");
         }
      }

      return answered;
   }

   /**
    * A channel counts as blocked when its importance is 0, or when it belongs to a group that
    * exists and is blocked. An importance of 3 with no group gives false.
    */
   public final boolean isChannelBlocked(NotificationChannel channel) {
      if (channel.getImportance() != 0) {
         String group = channel.getGroup();
         boolean groupBlocked;
         if (group != null) {
            NotificationChannelGroup channelGroup = this.notificationManager.getNotificationChannelGroup(group);
            groupBlocked = Intrinsics.areEqual(channelGroup != null ? Boolean.valueOf(channelGroup.isBlocked()) : null, Boolean.TRUE);
         } else {
            groupBlocked = false;
         }

         if (!groupBlocked) {
            return false;
         }
      }

      return true;
   }

   public final void logNetwork(String message) {
      Context applicationContext = this.context;
      Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
      ProductEventJournal.get(applicationContext).logEvent(message);
   }

   /**
    * mode 1 marks a silent alert: it lowers the priority, suppresses the full-screen intent and
    * posts silently.
    */
   public static final Notification buildNotification(IncomingCallNotifier notifier, String channelId, String caller, IncomingCall call, int mode, PendingIntent contentIntent, Person person, PendingIntent declineIntent, PendingIntent answerIntent, boolean fullScreen, boolean quiet, NotificationChannel channel, boolean callStyle) {
      String text = caller;
      Context context = notifier.context;
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
      builder.setSmallIcon(2130968585);
      DdiDestination destination = call.destination;
      String accountLabel = call.accountLabel;
      Intrinsics.checkNotNullParameter(caller, "caller");
      String details = null;
      // Joins the account label and a "to destination" line with " · ", skipping nulls. For caller
      // 101 with label Desk and no destination, the text reads "101 · Desk"; with neither, it is
      // the caller alone.
      String joined = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{accountLabel, destination != null ? CallHelpers.formatText("pr_to_s", destination.displayName()) : null}), " \u00b7 ", "", "", -1, "...", null);
      if (joined.length() != 0) {
         details = joined;
      }

      builder.setContentTitle(CallHelpers.getText("pr_incoming_call"));
      builder.setContentText(details != null ? caller + " \u00b7 " + details : text);
      builder.setSubText(details);
      builder.setCategory("call");
      builder.setGroup("bitcaller.incoming");
      builder.setPriority(mode == 1 ? -1 : 2);
      builder.setVisibility(1);
      // Ongoing plus alert-once lets later posts under the same id update the text without
      // alerting again.
      builder.setOngoing(true);
      builder.setOnlyAlertOnce(true);
      builder.setAllowSystemGeneratedContextualActions(false);
      builder.setContentIntent(contentIntent);
      // The call style needs both intents and a named person. An empty caller name throws
      // IllegalArgumentException, which postNotification catches in order to retry without the
      // style.
      if (callStyle) {
         Objects.requireNonNull(declineIntent, "declineIntent is required");
         Objects.requireNonNull(answerIntent, "answerIntent is required");
         NotificationCompat.CallStyle style = NotificationCompat.CallStyle.forIncomingCall(person, declineIntent, answerIntent);
         if (TextUtils.isEmpty(person.getName())) {
            throw new IllegalArgumentException("person must have a non-empty a name");
         }

         builder.setStyle(style);
      } else {
         String declineTitle = CallHelpers.getText("pr_decline");
         NotificationCompat.Action declineAction = new NotificationCompat.Action.Builder((IconCompat) null, declineTitle, declineIntent).build();
         builder.mActions.add(declineAction);
         String answerTitle = CallHelpers.getText("pr_answer");
         NotificationCompat.Action answerAction = new NotificationCompat.Action.Builder((IconCompat) null, answerTitle, answerIntent).build();
         builder.mActions.add(answerAction);
      }

      if (mode != 1 && fullScreen) {
         builder.setFullScreenIntent(contentIntent, true);
      }

      // postNotification passes the visual channel, whose sound and vibration start off disabled.
      // If that channel has a sound or vibration, or the post is quiet or mode 1, the notification
      // is posted silent.
      if (quiet || mode == 1 || channel.getSound() != null || channel.shouldVibrate()) {
         builder.setSilent(true);
      }

      Notification notification = builder.build();
      Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
      return notification;
   }

   /**
    * Bit 0 of flags turns force off, and quiet is always false; scheduleRing passes 3, giving
    * postNotification(false, false).
    */
   public static void postNotificationWithFlags(IncomingCallNotifier notifier, int flags) {
      notifier.postNotification((flags & 1) == 0, false);
   }

   /**
    * Resets everything for the current call, so the next onIncomingCall starts clean: the ring
    * task, the player's call and flags, the state fields, notified and notification 2002.
    */
   public final synchronized void cancelRinging() {
      this.handler.removeCallbacks(this.ringRunnable);
      this.ringScheduled = false;
      IncomingRingtonePlayer player = this.ringtonePlayer;
      synchronized (player) {
         player.currentCall = null;
         player.stopped = false;
         player.suppressed = false;
         player.stopRinging("CANCEL");
      }

      // Runs after currentCall is cleared, so a retry is posted only if the player still holds a
      // media player.
      this.scheduleRetry();
      this.pendingCall = null;
      RecordingInfo info = this.state;
      info.status = 0;
      info.path = null;
      info.title = null;
      info.completed = false;
      this.notified = false;
      NotificationManagerCompat.from(this.context).cancel(null, 2002);
   }

   /**
    * May be called repeatedly for the same call. The mode and posted state are reset only when the
    * identity (callId, generation, token) changes or no mode is recorded.
    */
   public final synchronized void onIncomingCall(long callId, String caller, long generation, String token, DdiDestination destination, String accountLabel) {
      Intrinsics.checkNotNullParameter(caller, "caller");
      Intrinsics.checkNotNullParameter(token, "token");
      // incoming_visual_v2 is not created here; filterNotNull drops any channel that does not
      // exist, so only existing channels can force mode 1.
      ArrayList channels = (ArrayList) ArraysKt.filterNotNull(new NotificationChannel[]{this.notificationManager.getNotificationChannel("incoming_fullscreen"), this.notificationManager.getNotificationChannel("incoming_visual_v3"), this.notificationManager.getNotificationChannel("incoming_visual_v2")});
      // Mode: 1 = silent, 2 = heads-up, 3 = full screen; silent while any channel is below high importance
      int mode = 1;
      boolean lowImportance = false;
      for (int index = 0; index < channels.size(); index++) {
         if (((NotificationChannel) channels.get(index)).getImportance() < 4) {
            lowImportance = true;
            break;
         }
      }

      if (!lowImportance) {
         boolean background = this.backgroundRinging;
         boolean interactive = this.powerManager.isInteractive();
         boolean keyguardLocked = this.keyguardManager.isKeyguardLocked();
         boolean unlocked = interactive && !keyguardLocked;
         // Screen on and unlocked gives 2, and screen off or locked gives 3, but background
         // ringing with the keyguard unlocked keeps 1. For example, interactive, unlocked and not
         // ringing in the background gives 2.
         if (!(background && !keyguardLocked)) {
            mode = unlocked ? 2 : 3;
         }
      }

      RecordingInfo info = this.state;
      // The state fields hold the call identity: startTime is callId, endTime is generation, and
      // path is token. status holds the mode (0 means none), title the last posted text, and
      // completed whether a post succeeded.
      if (info.status == 0 || info.startTime != callId || info.endTime != generation || !token.equals(info.path)) {
         // A repeat for the same call skips this block and keeps the mode chosen the first time,
         // even if the screen or lock state has changed since.
         info.startTime = callId;
         info.endTime = generation;
         info.path = token;
         info.status = mode;
         info.title = null;
         info.completed = false;
         this.handler.removeCallbacks(this.ringRunnable);
         this.ringScheduled = false;
         // The old notification is cancelled only if a call was pending. Clearing notified lets
         // the new call post even after an earlier answer.
         if (this.pendingCall != null) {
            NotificationManagerCompat.from(this.context).cancel(null, 2002);
         }

         this.notified = false;
      }

      // pendingCall is replaced on every call, so a changed caller, destination or label reaches
      // the next post.
      this.pendingCall = new IncomingCall(callId, caller, generation, token, destination, accountLabel);
      // Before the first successful post this queues ringRunnable; after it, this reposts at once,
      // unforced.
      this.scheduleRing();
      IncomingRingtonePlayer player = this.ringtonePlayer;
      CallKey key = new CallKey(generation, callId, token);
      synchronized (player) {
         // A different key stops the old ring with REPLACED and clears stopped and suppressed; the
         // same key keeps its flags.
         if (!Intrinsics.areEqual(player.currentCall, key)) {
            player.stopRinging("REPLACED");
            player.currentCall = key;
            player.stopped = false;
            player.suppressed = false;
         }

         player.startRinging();
      }

      this.scheduleRetry();
   }

   /**
    * force skips the same-text check, and quiet skips the ringtone and the full-screen intent.
    * Every early return leaves the notification as it was.
    */
   public final void postNotification(boolean force, boolean quiet) {
      if (!quiet) {
         this.ringtonePlayer.startRinging();
      }

      if (!this.notified) {
         // On Android 13 and later, a missing notification permission ends the post without
         // showing anything.
         if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
         }

         IncomingCall call = this.pendingCall;
         if (call == null) {
            return;
         }

         NotificationChannel fullScreenChannel = this.notificationManager.getNotificationChannel("incoming_fullscreen");
         if (fullScreenChannel == null) {
            return;
         }

         NotificationChannel visualChannel = this.notificationManager.getNotificationChannel("incoming_visual_v3");
         if (visualChannel == null) {
            return;
         }

         ArrayList channels = (ArrayList) ArraysKt.filterNotNull(new NotificationChannel[]{fullScreenChannel, visualChannel, this.notificationManager.getNotificationChannel("incoming_visual_v2")});
         // Nothing is posted while any incoming channel is blocked
         for (int index = 0; index < channels.size(); index++) {
            if (this.isChannelBlocked((NotificationChannel) channels.get(index))) {
               return;
            }
         }

         long callId = call.callId;
         String channelId = "incoming_visual_v3";
         String caller = call.caller;
         String accountLabel = call.accountLabel;
         DdiDestination destination = call.destination;
         String details = null;
         String joined = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{accountLabel, destination != null ? CallHelpers.formatText("pr_to_s", destination.displayName()) : null}), " \u00b7 ", "", "", -1, "...", null);
         if (joined.length() != 0) {
            details = joined;
         }

         String text;
         if (details == null) {
            text = caller;
         } else {
            text = caller + " \u00b7 " + details;
         }

         // An unforced post needs a recorded mode and new text: once "101 · Desk" has been posted,
         // a repeat of it returns here.
         if (!force) {
            RecordingInfo info = this.state;
            if (info.status == 0 || text.equals(info.title)) {
               return;
            }
         }

         boolean silent = this.silent;
         int mode = this.state.status;
         // A forced post still needs a mode from onIncomingCall; status 0 here throws.
         if (mode == 0) {
            NullPointerException exception = new NullPointerException("mode(...)" + " must not be null");
            throw exception;
         }

         if (silent) {
            mode = 1;
         }

         // Request codes are derived from callId, so posts for the same call reuse and update one
         // PendingIntent.
         int requestCode = AccountUtils.hashLong(callId);
         int mainActivityValue = MainActivity.DEFAULT_VALUE;
         Context applicationContext = this.context;
         Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
         Intent intent = CallHelpers.buildIncomingCallIntent(applicationContext, callId, call.generation, call.token);
         PendingIntent contentIntent = PendingIntent.getActivity(this.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         StatusStamp[] stamps;
         if (callId <= 0L) {
            // A call without a valid id has no action stamps, so nothing is posted.
            return;
         } else {
            stamps = new StatusStamp[]{new StatusStamp(1, callId), new StatusStamp(2, callId)};
         }

         StatusStamp answerStamp = stamps[0];
         StatusStamp rejectStamp = stamps[1];
         Context answerContext = this.context;
         int answerRequestCode;
         if (answerStamp != null && answerStamp.isUsable()) {
            // Adds 1 for a status-1 stamp and 2 otherwise to the hash of its timestamp, so the
            // answer and decline request codes differ; an unusable stamp uses 0.
            answerRequestCode = AccountUtils.hashLong(answerStamp.timestamp) + (answerStamp.status == 1 ? 1 : 2);
         } else {
            answerRequestCode = 0;
         }

         int answerActivityValue = NotificationAnswerActivity.REQUEST_CODE;
         Context answerIntentContext = this.context;
         Intrinsics.checkNotNullExpressionValue(answerIntentContext, "applicationContext");
         PendingIntent answerIntent = PendingIntent.getActivity(answerContext, answerRequestCode, CallHelpers.buildAnswerIntent(answerIntentContext, callId, call.generation, call.token), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         Context rejectContext = this.context;
         int rejectRequestCode = rejectStamp != null && rejectStamp.isUsable() ? AccountUtils.hashLong(rejectStamp.timestamp) + (rejectStamp.status == 1 ? 1 : 2) : 0;
         Intrinsics.checkNotNull(rejectStamp);
         Intent receiverIntent = new Intent(this.context, ProductCallActionReceiver.class);
         String action;
         switch (ActionKind.toIndex(rejectStamp.status)) {
            case 0:
               action = "pl.aldemex.sip.action.ANSWER";
               break;
            case 1:
               action = "pl.aldemex.sip.action.REJECT";
               break;
            case 2:
               action = "";
               break;
            default:
               throw new IncompatibleClassChangeError();
         }

         // The decline intent is a broadcast to the action receiver carrying the stamp's timestamp
         // as the call-id extra; its action follows the stamp's kind.
         Intent rejectIntent = receiverIntent.setAction(action).putExtra("pl.aldemex.sip.extra.CALL_ID", rejectStamp.timestamp);
         Intrinsics.checkNotNullExpressionValue(rejectIntent, "putExtra(...)");
         PendingIntent declineIntent = PendingIntent.getBroadcast(rejectContext, rejectRequestCode, rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         Person person = new Person.Builder().setName(caller).build();
         // Posts go only to the visual or silent channel. The full-screen channel is checked for
         // existence and blocking but never posted on.
         if (mode == 1) {
            channelId = "incoming_silent";
         }

         boolean fullScreen;
         // The full-screen intent is offered only on the first successful post for a call, since
         // completed is set afterwards. On Android 14 and later, it is offered only when the app
         // may use it.
         if (!quiet && (Build.VERSION.SDK_INT < 34 || this.notificationManager.canUseFullScreenIntent()) && !this.state.completed) {
            fullScreen = true;
         } else {
            fullScreen = false;
         }

         boolean callStyle;
         // On Android 12 and later, the call style is used only with a full-screen intent outside
         // mode 1; below 12 it is always tried. For example, mode 2 with full screen gives true,
         // and mode 1 gives false.
         if (Build.VERSION.SDK_INT >= 31 && (mode == 1 || !fullScreen)) {
            callStyle = false;
         } else {
            callStyle = true;
         }

         try {
            // Success records the text for the same-text check and sets completed, which turns
            // later scheduleRing calls into direct reposts.
            NotificationManagerCompat.from(this.context).notify(2002, buildNotification(this, channelId, caller, call, mode, contentIntent, person, declineIntent, answerIntent, fullScreen, quiet, visualChannel, callStyle));
            RecordingInfo info = this.state;
            info.title = text;
            info.completed = true;
            String modeName = mode != 1 ? (mode != 2 ? (mode != 3 ? "null" : "FULL_SCREEN") : "HEADS_UP") : "SILENT";
            this.logNetwork("INCOMING_NOTIFICATION mode=" + modeName + " callStyle=" + callStyle);
         } catch (IllegalArgumentException rejected) {
            this.logNetwork("INCOMING_NOTIFICATION_STYLE_REJECTED");
            // Only a call-style post is retried, once, without the style. Any failure of that
            // retry is absorbed, and state is left untouched.
            if (callStyle) {
               // Retry once without the call style
               try {
                  NotificationManagerCompat.from(this.context).notify(2002, buildNotification(this, channelId, caller, call, mode, contentIntent, person, declineIntent, answerIntent, fullScreen, quiet, visualChannel, false));
                  RecordingInfo info = this.state;
                  info.title = text;
                  info.completed = true;
               } catch (Throwable failure) {
                  ResultKt.createFailure(failure);
               }
            }
         } catch (SecurityException denied) {
            // Posting is not permitted; nothing is shown
         }
      }
   }

   /**
    * Replaces any pending retry. The player's call and media player are read under its lock, and
    * nothing is posted once both are null.
    */
   public final void scheduleRetry() {
      Handler handler = this.handler;
      MediaHandlerTask retry = this.retryRunnable;
      handler.removeCallbacks(retry);
      IncomingRingtonePlayer player = this.ringtonePlayer;
      boolean active;
      synchronized (player) {
         active = player.currentCall != null || player.player != null;
      }

      if (active) {
         handler.postDelayed(retry, 500L);
      }
   }

   /**
    * state.completed is false until a post succeeds, so the first alert waits 100 ms on
    * ringRunnable and later ones repost immediately through postNotificationWithFlags.
    */
   public final void scheduleRing() {
      if (!this.state.completed) {
         if (!this.ringScheduled) {
            this.ringScheduled = true;
            this.handler.postDelayed(this.ringRunnable, 100L);
         }
      } else {
         postNotificationWithFlags(this, 3);
      }
   }

   /**
    * Applies only to the pending call with this id. An unchanged caller returns early, so a
    * duplicate update causes no repost.
    */
   public final synchronized void updateCaller(long callId, String caller) {
      Intrinsics.checkNotNullParameter(caller, "caller");
      IncomingCall call = this.pendingCall;
      if (call != null) {
         if (call.callId != callId) {
            call = null;
         }

         if (call != null) {
            if (Intrinsics.areEqual(call.caller, caller)) {
               return;
            }

            // The copy carries the new caller, and scheduleRing then shows it, by an immediate
            // unforced repost once the notification is up.
            this.pendingCall = IncomingCall.copy(call, caller, null, 61);
            this.scheduleRing();
         }
      }
   }
}
