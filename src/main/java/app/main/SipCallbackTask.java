/*
 * Packs many small zero-argument callbacks into one function-reference class. invoke() switches on
 * taskId and casts the bound receiver to the type that branch expects: an activity, ringtone
 * player, notifier, account repository, call manager, recording store, text menu provider or view.
 * Most branches run a side effect, such as a permission request, a settings screen, a coroutine
 * launch or a handler post, and return Unit. A few compute values, most notably the incoming-call
 * alert settings built from notification channels, ringer state and audio outputs. The
 * two-argument constructor derives the reflective name and signature from taskId.
 */
package app.main;

import androidx.core.content.ContextCompat;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterable;
import kotlin.collections.IndexingIterator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.call.AccountStore;
import app.call.AccountRepository;
import app.call.MediaPlayerHolder;
import app.call.AlertSettings;
import app.call.AudioOutput;
import app.call.AudioOutputKind;
import app.call.CallEndHelper;
import app.call.CallHistoryClearTask;
import app.call.CallManager;
import app.call.RingtonePlayer;
import app.call.IncomingCallNotifier;
import app.call.RegistrationTask;
import app.call.RingMode;
import app.call.RouteMode;
import app.call.ServiceDiscovery;
import app.call.SignalSettings;
import app.call.SipEvent;
import app.call.SipServiceKt;
import app.call.SipServiceStopCoroutine;

import recording.RecordingStore;


import android.app.NotificationChannel;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat;
import androidx.compose.ui.platform.coreshims.ViewCompatShims;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;



import pl.aldemex.sip.MainActivity;
import pl.aldemex.sip.product.ProductSipService;



/**
 * Function reference whose behaviour is selected by {@link #taskId}.
 */
public final class SipCallbackTask extends FunctionReferenceImpl implements Function0 {
    /**
     * Selects the branch of invoke(). Any id above 26 or below 0 returns Unit.
     */
    public final int taskId;

    /**
     * Each branch casts the bound receiver to the type it expects, so a taskId paired with the
     * wrong receiver fails with ClassCastException. Branches with no result return Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        // Stays null unless the content-capture branch finds a session, so that branch can return
        // null instead of Unit.
        ContentCaptureSessionCompat contentCapture = null;
        switch (this.taskId) {
            // Requests only the phone permissions not yet granted, where a check result other than
            // 0 means not granted. For example, with READ_PHONE_STATE granted and
            // ANSWER_PHONE_CALLS denied, the launcher receives a one-element array.
            case 0: {
                MainActivity mainActivity = (MainActivity) this.receiver;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                mainActivity.getClass();
                Iterable iterable = ArraysKt.asList(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"});
                ArrayList missingPermissions = new ArrayList();
                for (Object permission : iterable) {
                    if (mainActivity.checkSelfPermission((String) permission) != 0) {
                        missingPermissions.add(permission);
                    }
                }
                // When both permissions are already granted, no dialog is shown and the activity
                // only re-reads its permission state.
                if (!missingPermissions.isEmpty()) {
                    mainActivity.answerCallsLauncher.launch(missingPermissions.toArray(new String[0]));
                } else {
                    mainActivity.refreshPhonePermissions();
                }
                return Unit.INSTANCE;
            }
            // Re-reads permission state without prompting the user.
            case 1: {
                MainActivity mainActivity = (MainActivity) this.receiver;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                mainActivity.refreshPhonePermissions();
                return Unit.INSTANCE;
            }
            // Below API 34 there is no full-screen-intent settings action, so the notification
            // settings screen opens instead.
            case 2: {
                Unit unit = Unit.INSTANCE;
                MainActivity mainActivity = (MainActivity) this.receiver;
                ActivityResultLauncher launcher = mainActivity.phoneStateLauncher;
                if (Build.VERSION.SDK_INT < 34) {
                    mainActivity.openNotificationSettings();
                } else {
                    // The package URI makes the settings page open on this app's own entry.
                    Uri packageUri = Uri.parse("package:" + mainActivity.getPackageName());
                    Intent fullScreenIntent = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", packageUri);
                    // A launch failure is captured as a Result.Failure instead of propagating, so
                    // the code below can decide whether to try the fallback screen.
                    Object result;
                    try {
                        launcher.launch(fullScreenIntent);
                        result = unit;
                    } catch (Throwable error) {
                        result = ResultKt.createFailure(error);
                    }
                    // Fall back to the app details screen when the full-screen intent settings cannot be opened
                    if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
                        // A failure of the fallback launch is also caught and its wrapped result
                        // discarded, so the branch still returns Unit.
                        try {
                            Uri detailsUri = Uri.parse("package:" + mainActivity.getPackageName());
                            Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", detailsUri);
                            launcher.launch(detailsIntent);
                        } catch (Throwable error) {
                            ResultKt.createFailure(error);
                        }
                    }
                }
                return unit;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) this.receiver;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                // From API 33 notifications need a runtime grant, so a missing grant triggers the
                // system prompt. Older versions, or an existing grant, send the user to the
                // notification settings instead.
                if (Build.VERSION.SDK_INT >= 33 && mainActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                    mainActivity.recordAudioLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    mainActivity.openNotificationSettings();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) this.receiver;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                mainActivity.openNotificationSettings();
                return Unit.INSTANCE;
            }
            // Acts only while the screen is marked hidden. The flag is set before the coroutine
            // launches, so a repeated call before it is cleared launches nothing more. The
            // coroutine runs in the activity's lifecycle scope and is cancelled with it.
            case 5: {
                MainActivity mainActivity = (MainActivity) this.receiver;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                if (!((Boolean) mainActivity.screenVisible.getValue()).booleanValue()) {
                    mainActivity.setScreenVisible(true);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenVisibilityCoroutine(mainActivity, null));
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ActivityResultLauncher launcher = ((MainActivity) this.receiver).notificationsLauncher;
                // POST_NOTIFICATIONS is added only on API 33 and above, where it is a runtime
                // permission. On older devices only RECORD_AUDIO is requested.
                List permissions = CollectionsKt.createListBuilder();
                permissions.add("android.permission.RECORD_AUDIO");
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions.add("android.permission.POST_NOTIFICATIONS");
                }
                launcher.launch((String[]) CollectionsKt.build(permissions).toArray(new String[0]));
                return Unit.INSTANCE;
            }
            case 7: {
                MainActivity mainActivity = (MainActivity) this.receiver;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                mainActivity.requestBatteryOptimizationExemption();
                return Unit.INSTANCE;
            }
            case 8: {
                MainActivity mainActivity = (MainActivity) this.receiver;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                mainActivity.openAppSettings();
                return Unit.INSTANCE;
            }
            case 9:
                // Returns the provider's data as the function result instead of Unit.
                return ((TextContextMenuDataProvider) this.receiver).data();
            case 10: {
                RingtonePlayer incomingAlertController = (RingtonePlayer) this.receiver;
                // The check and the start run under the player's monitor. Playback is skipped
                // after release, after a failure, or when already ringing, so concurrent or
                // repeated calls cannot start it twice.
                synchronized (incomingAlertController) {
                    if (!incomingAlertController.released && !incomingAlertController.failed && !incomingAlertController.ringing) {
                        MediaPlayerHolder audioPlayer = incomingAlertController.player;
                        if (audioPlayer != null) {
                            try {
                                // Both channels are set to zero volume before routing and
                                // starting, so playback begins silent.
                                audioPlayer.player.setVolume(0.0f, 0.0f);
                                // The field is read again. If it is null at this point, start is
                                // skipped, but ringing is still set and the route still checked.
                                MediaPlayerHolder alertPlayer = incomingAlertController.player;
                                if (alertPlayer != null) {
                                    alertPlayer.routeToAlertOutput();
                                    alertPlayer.player.start();
                                }
                                incomingAlertController.ringing = true;
                                incomingAlertController.checkRoute();
                            } catch (Exception ignored) {
                                // Any exception from setting the volume, routing, starting or
                                // checking the route is reported as a PLAY-stage failure.
                                incomingAlertController.fail("PLAY");
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                RingtonePlayer incomingAlertController = (RingtonePlayer) this.receiver;
                // Records at most one failure while the player is live; nothing happens after
                // release or an earlier failure. The stage reported is PLAY once playback has
                // begun and PREPARE before that.
                synchronized (incomingAlertController) {
                    if (!incomingAlertController.released && !incomingAlertController.failed) {
                        incomingAlertController.fail(incomingAlertController.ringing ? "PLAY" : "PREPARE");
                    }
                }
                return Unit.INSTANCE;
            }
            case 12:
                ((RingtonePlayer) this.receiver).checkRoute();
                return Unit.INSTANCE;
            case 13: {
                AudioOutputKind speaker = AudioOutputKind.SPEAKER;
                AudioOutputKind wiredHeadset = AudioOutputKind.WIRED_HEADSET;
                AudioOutputKind wiredHeadphones = AudioOutputKind.WIRED_HEADPHONES;
                AudioOutputKind bluetoothSco = AudioOutputKind.BLUETOOTH_SCO;
                AudioOutputKind bluetoothA2dp = AudioOutputKind.BLUETOOTH_A2DP;
                AudioOutputKind usbDevice = AudioOutputKind.USB_DEVICE;
                AudioOutputKind usbAccessory = AudioOutputKind.USB_ACCESSORY;
                AudioOutputKind usbHeadset = AudioOutputKind.USB_HEADSET;
                AudioOutputKind hearingAid = AudioOutputKind.HEARING_AID;
                AudioOutputKind bleHeadset = AudioOutputKind.BLE_HEADSET;
                RingMode vibrate = RingMode.VIBRATE;
                RingMode normal = RingMode.NORMAL;
                RingMode silent = RingMode.SILENT;
                // Returns AlertSettings describing how to signal an incoming call, or null when
                // nothing should sound or vibrate. The enum locals are short aliases used
                // throughout the branch.
                IncomingCallNotifier incomingCallNotifier = (IncomingCallNotifier) this.receiver;
                // A notifier marked silent never signals.
                if (incomingCallNotifier.silent) {
                    return null;
                }
                // The full-screen and v3 visual channels are required, and a missing one ends the
                // branch with null. The v2 channel is optional; filterNotNull drops it from the
                // checked list when absent.
                NotificationChannel fullscreenChannel = incomingCallNotifier.notificationManager.getNotificationChannel("incoming_fullscreen");
                if (fullscreenChannel == null) {
                    return null;
                }
                NotificationChannel visualChannel = incomingCallNotifier.notificationManager.getNotificationChannel("incoming_visual_v3");
                if (visualChannel == null) {
                    return null;
                }
                NotificationChannel legacyVisualChannel = incomingCallNotifier.notificationManager.getNotificationChannel("incoming_visual_v2");
                List channels = ArraysKt.filterNotNull(new NotificationChannel[]{fullscreenChannel, visualChannel, legacyVisualChannel});
                // The alert sound falls back from the v3 channel to v2 and then to full-screen.
                // For example, with v3 soundless and v2 absent, the full-screen channel's sound is
                // used.
                Uri sound = visualChannel.getSound();
                if (sound == null) {
                    if (legacyVisualChannel != null) {
                        sound = legacyVisualChannel.getSound();
                    } else {
                        sound = null;
                    }
                    if (sound == null) {
                        sound = fullscreenChannel.getSound();
                    }
                }
                // Notifications count as allowed only if every incoming channel is usable and important enough
                boolean notificationsAllowed;
                // On API 33 and above, a missing POST_NOTIFICATIONS grant or app-wide
                // notifications being off disables signalling outright. Otherwise each channel
                // must be unblocked and have importance of at least 3 (IMPORTANCE_DEFAULT).
                if ((Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(incomingCallNotifier.context, "android.permission.POST_NOTIFICATIONS") != 0) || !incomingCallNotifier.notificationManager.areNotificationsEnabled()) {
                    notificationsAllowed = false;
                } else {
                    notificationsAllowed = true;
                    Iterator channelIterator = channels.iterator();
                    while (channelIterator.hasNext()) {
                        NotificationChannel channel = (NotificationChannel) channelIterator.next();
                        if (incomingCallNotifier.isChannelBlocked(channel) || channel.getImportance() < 3) {
                            notificationsAllowed = false;
                            break;
                        }
                    }
                }
                // Only interruption filter 1 (INTERRUPTION_FILTER_ALL) counts as allowed, so any
                // Do Not Disturb filter suppresses the alert.
                boolean interruptionsAllowed = incomingCallNotifier.notificationManager.getCurrentInterruptionFilter() == 1;
                // Ringer mode 1 maps to vibrate, 2 to normal, and any other value to silent.
                int ringerMode = incomingCallNotifier.audioManager.getRingerMode();
                RingMode ringMode;
                if (ringerMode != 1) {
                    if (ringerMode != 2) {
                        ringMode = silent;
                    } else {
                        ringMode = normal;
                    }
                } else {
                    ringMode = vibrate;
                }
                boolean hasSound = sound != null;
                // Sound also requires the ring stream (2) to have a non-zero volume and not be
                // muted.
                boolean ringVolumeOn = incomingCallNotifier.audioManager.getStreamVolume(2) > 0 && !incomingCallNotifier.audioManager.isStreamMute(2);
                boolean shouldVibrate = fullscreenChannel.shouldVibrate();
                SignalSettings signalSettings;
                // Sound needs normal ringer mode, a channel sound and an audible ring stream.
                // Vibration is on if the full-screen channel vibrates, or in vibrate mode when a
                // sound is set. For example, vibrate mode with a channel sound and a non-vibrating
                // channel gives sound false and vibration true.
                if (notificationsAllowed && interruptionsAllowed && ringMode != silent) {
                    boolean playSound = ringMode == normal && hasSound && ringVolumeOn;
                    boolean vibrationOn = shouldVibrate || ringMode == vibrate && hasSound;
                    signalSettings = new SignalSettings(playSound, vibrationOn);
                } else {
                    signalSettings = new SignalSettings(false, false);
                }
                boolean soundEnabled = signalSettings.sound;
                // With neither sound nor vibration there is nothing to signal, so no settings are
                // produced.
                if (!soundEnabled && !signalSettings.vibration) {
                    return null;
                }
                AudioOutput selectedOutput = null;
                if (soundEnabled) {
                    // Output devices (getDevices(2)) are mapped to AudioOutputKind by
                    // AudioDeviceInfo type. The mapping is 2 speaker, 3 wired headset, 4 wired
                    // headphones, 7 Bluetooth SCO, 8 A2DP, 11 USB device, 12 USB accessory, 22 USB
                    // headset, 23 hearing aid and 26 BLE headset. Any other type becomes OTHER.
                    AudioDeviceInfo[] devices = incomingCallNotifier.audioManager.getDevices(2);
                    Intrinsics.checkNotNullExpressionValue(devices, "getDevices(...)");
                    ArrayList outputs = new ArrayList(devices.length);
                    for (AudioDeviceInfo audioDeviceInfo : devices) {
                        int id = audioDeviceInfo.getId();
                        int type = audioDeviceInfo.getType();
                        AudioOutputKind kind;
                        if (type != 2) {
                            if (type != 3) {
                                if (type != 4) {
                                    if (type != 7) {
                                        if (type != 8) {
                                            if (type != 11) {
                                                if (type != 12) {
                                                    if (type != 22) {
                                                        if (type != 23) {
                                                            kind = type != 26 ? AudioOutputKind.OTHER : bleHeadset;
                                                        } else {
                                                            kind = hearingAid;
                                                        }
                                                    } else {
                                                        kind = usbHeadset;
                                                    }
                                                } else {
                                                    kind = usbAccessory;
                                                }
                                            } else {
                                                kind = usbDevice;
                                            }
                                        } else {
                                            kind = bluetoothA2dp;
                                        }
                                    } else {
                                        kind = bluetoothSco;
                                    }
                                } else {
                                    kind = wiredHeadphones;
                                }
                            } else {
                                kind = wiredHeadset;
                            }
                        } else {
                            kind = speaker;
                        }
                        outputs.add(new AudioOutput(id, kind));
                    }
                    // Pick the first available output in order of preference
                    List preferredKinds = ArraysKt.asList(new AudioOutputKind[]{wiredHeadset, wiredHeadphones, usbHeadset, usbDevice, usbAccessory, bleHeadset, bluetoothA2dp, bluetoothSco, hearingAid, speaker});
                    // The order of the preference list wins over device order. For example, if the
                    // speaker is listed before a wired headset, the headset is still chosen. OTHER
                    // outputs are never picked, so a device list holding only those leaves no
                    // selection.
                    Iterator kindIterator = preferredKinds.iterator();
                    while (kindIterator.hasNext()) {
                        Object preferredKind = kindIterator.next();
                        AudioOutput match = null;
                        Iterator outputIterator = outputs.iterator();
                        while (outputIterator.hasNext()) {
                            AudioOutput candidate = (AudioOutput) outputIterator.next();
                            if (candidate.kind == preferredKind) {
                                match = candidate;
                                break;
                            }
                        }
                        if (match != null) {
                            selectedOutput = match;
                            break;
                        }
                    }
                }
                // Sound is dropped when no preferred output exists; the alert then goes ahead only
                // if vibration is on.
                boolean playSound = signalSettings.sound && selectedOutput != null;
                if (!playSound && !signalSettings.vibration) {
                    return null;
                }
                Uri alertSound = playSound ? sound : null;
                // Non-null exactly when sound will play, because an output is searched for only
                // when sound is enabled and sound plays only when one is found.
                Integer outputId = selectedOutput != null ? Integer.valueOf(selectedOutput.outputId) : null;
                boolean vibration = signalSettings.vibration;
                // The channel's pattern is copied into a List of Long. A null array means the
                // channel has no pattern.
                long[] vibrationPattern = fullscreenChannel.getVibrationPattern();
                List pattern;
                if (vibrationPattern != null) {
                    int length = vibrationPattern.length;
                    if (length == 0) {
                        pattern = CollectionsKt.emptyList();
                    } else if (length != 1) {
                        ArrayList timings = new ArrayList(vibrationPattern.length);
                        for (long timing : vibrationPattern) {
                            timings.add(Long.valueOf(timing));
                        }
                        pattern = timings;
                    } else {
                        pattern = CollectionsKt.listOf(vibrationPattern[0]);
                    }
                } else {
                    pattern = null;
                }
                // A usable pattern is non-empty, has no negative timings and vibrates at some odd position
                if (pattern != null) {
                    boolean valid = false;
                    if (!pattern.isEmpty()) {
                        boolean hasNegative = false;
                        Iterator timingIterator = pattern.iterator();
                        while (timingIterator.hasNext()) {
                            if (((Number) timingIterator.next()).longValue() < 0L) {
                                hasNegative = true;
                                break;
                            }
                        }
                        if (!hasNegative) {
                            IndexingIterable indexedTimings = (IndexingIterable) CollectionsKt.withIndex(pattern);
                            if (!((Object) indexedTimings instanceof Collection) || !((Collection) (Object) indexedTimings).isEmpty()) {
                                IndexingIterator indexedIterator = (IndexingIterator) indexedTimings.iterator();
                                while (indexedIterator.hasNext()) {
                                    IndexedValue indexedTiming = (IndexedValue) indexedIterator.next();
                                    // Odd indices are vibrate durations and even ones are waits.
                                    // For example, [0, 500] passes, while [500, 0] and [500] fail
                                    // and fall back to the default.
                                    if (indexedTiming.getIndex() % 2 == 1 && ((Number) indexedTiming.getValue()).longValue() > 0L) {
                                        valid = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!valid) {
                        pattern = null;
                    }
                }
                if (pattern == null) {
                    // A missing or invalid pattern becomes wait 0 ms, vibrate 600 ms, pause 600
                    // ms.
                    pattern = ArraysKt.asList(new Long[]{0L, 600L, 600L});
                }
                // The vibration flag is passed as decided above, independent of whether the
                // pattern came from the channel or the fallback.
                return new AlertSettings(alertSound, outputId, vibration, pattern);
            }
            case 14: {
                AccountRepository accountRepository = (AccountRepository) this.receiver;
                // getClass() only dereferences the receiver, so a null receiver fails here with
                // NullPointerException.
                accountRepository.getClass();
                String slot;
                // The stored default slot is read under the shared AccountStore lock, and a
                // missing value becomes "primary". The preferences are fetched after the lock is
                // released.
                synchronized (AccountStore.lock) {
                    slot = accountRepository.loadSlotState().defaultValue;
                    if (slot == null) {
                        slot = "primary";
                    }
                }
                return accountRepository.slotPreferences(slot);
            }
            case 15: {
                AccountRepository accountRepository = (AccountRepository) this.receiver;
                // Like the previous id, but the slot comes from resolveDefaultSlot instead of the
                // stored state, and this branch takes no lock.
                return accountRepository.slotPreferences(accountRepository.resolveDefaultSlot());
            }
            case 16: {
                ((SipServiceKt) this.receiver).getClass();
                // Looks up the running service instance; when none exists, nothing happens.
                // Otherwise the stop runs as a coroutine in the service's own scope, so this
                // returns before the service has stopped.
                ProductSipService productSipService = (ProductSipService) ProductSipService.instance.getValue();
                if (productSipService != null) {
                    BuildersKt.launch(productSipService.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SipServiceStopCoroutine(productSipService, null));
                }
                return Unit.INSTANCE;
            }
            case 17:
                // The result of the managed-call check is returned as the function value.
                return ((CallEndHelper) this.receiver).isInManagedCall();
            case 18:
                // Returns whether the ANSWER_PHONE_CALLS permission is held, as reported by the
                // helper.
                return ((CallEndHelper) this.receiver).hasPermission("android.permission.ANSWER_PHONE_CALLS");
            case 19: {
                RecordingStore recordingStore = (RecordingStore) this.receiver;
                recordingStore.getClass();
                // Reports usable space for recordings in bytes, creating the directory if needed.
                // The second isDirectory check accepts a directory created concurrently after
                // mkdirs returned false.
                File file = recordingStore.directory;
                Object usableSpace;
                try {
                    if (!file.isDirectory() && !file.mkdirs() && !file.isDirectory()) {
                        throw new IOException("recordings directory unavailable");
                    }
                    usableSpace = Long.valueOf(file.getUsableSpace());
                } catch (Throwable error) {
                    usableSpace = ResultKt.createFailure(error);
                }
                // Any failure, including the unavailable-directory IOException, is reported as 0
                // bytes instead of being thrown.
                Long fallback = 0L;
                return Long.valueOf(((Number) (usableSpace instanceof Result.Failure ? fallback : usableSpace)).longValue());
            }
            case 20: {
                CallManager sipEvent = (CallManager) (SipEvent) this.receiver;
                sipEvent.getClass();
                // Starts a number lookup in CITY route mode with both optional arguments null.
                sipEvent.requestNumberLookup(RouteMode.CITY, null, null);
                return Unit.INSTANCE;
            }
            case 21: {
                CallManager sipEvent = (CallManager) (SipEvent) this.receiver;
                sipEvent.getClass();
                // Same lookup as the previous id, but in EXTENSION route mode.
                sipEvent.requestNumberLookup(RouteMode.EXTENSION, null, null);
                return Unit.INSTANCE;
            }
            case 22: {
                ServiceDiscovery connectionPool = ((CallManager) ((SipEvent) this.receiver)).nsdHost;
                // Posts the task to the discovery handler's thread instead of running it on the
                // caller's thread. The same code also runs for id 25.
                connectionPool.handler.post(new RegistrationTask(connectionPool, 3));
                return Unit.INSTANCE;
            }
            case 23:
                ((CallManager) ((SipEvent) this.receiver)).startRegistrationService();
                return Unit.INSTANCE;
            case 24: {
                CallManager callManager = (CallManager) ((SipEvent) this.receiver);
                // Clears history asynchronously in the call manager's scope, so this returns
                // before clearing completes.
                BuildersKt.launch(callManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallHistoryClearTask(callManager, null));
                return Unit.INSTANCE;
            }
            case 25: {
                ServiceDiscovery connectionPool = ((CallManager) ((SipEvent) this.receiver)).nsdHost;
                connectionPool.handler.post(new RegistrationTask(connectionPool, 3));
                return Unit.INSTANCE;
            }
            case 26: {
                View view = (View) this.receiver;
                // On API 30 and above the view is marked important for content capture. On API 29
                // and above its session is wrapped in the compat type, and the result is null when
                // there is no session or the API is lower.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 30) {
                    ViewCompatShims.setImportantForContentCapture(view, ViewCompatShims.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
                }
                if (sdkInt >= 29) {
                    ContentCaptureSession session = view.getContentCaptureSession();
                    if (session != null) {
                        contentCapture = ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view);
                    }
                }
                return contentCapture;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes reflection metadata through unchanged. Only taskId selects what invoke() does.
     */
    public SipCallbackTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int taskId) {
        super(arity, receiver, owner, name, signature, flags);
        this.taskId = taskId;
    }

    public SipCallbackTask(int taskId, Object receiver) {
        // Fixes arity 0 and owner SipEvent, and takes the reflective name and signature from
        // taskId, which matches the call-manager ids.
        super(0, receiver, SipEvent.class, methodName(taskId), methodSignature(taskId), 0);
        this.taskId = taskId;
    }

    private static String methodName(int taskId) {
        // Ids not listed, including 20, fall back to checkInternalNumber. Ids 22 and 25 share
        // refreshColleagues, matching their identical branches in invoke().
        switch (taskId) {
            case 21:
                return "checkExtensionNumber";
            case 22:
            case 25:
                return "refreshColleagues";
            case 23:
                return "register";
            case 24:
                return "clearHistory";
            default:
                return "checkInternalNumber";
        }
    }

    private static String methodSignature(int taskId) {
        // Must stay in step with methodName: each signature is that name plus ()V, for a
        // no-argument void method.
        switch (taskId) {
            case 21:
                return "checkExtensionNumber()V";
            case 22:
            case 25:
                return "refreshColleagues()V";
            case 23:
                return "register()V";
            case 24:
                return "clearHistory()V";
            default:
                return "checkInternalNumber()V";
        }
    }
}
