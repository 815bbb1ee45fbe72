/*
 * Runs the app's main screen and its full-screen call screen in one Compose activity, and switches
 * between them with the callScreenOnly flag. It copies the permission, network and
 * battery-optimization checks into Compose state and into the shared CallManager held in
 * sipActions. onCreate must assign sipActions before any refresh helper runs, because those
 * helpers throw while it is unset. Every intent goes through handleIntent: start-code links and
 * first-run clipboard codes fill pendingStartCode, incoming-call intents open the call screen, and
 * debuggable builds accept the diagnostics actions. showCallScreen checks the intent's call id,
 * generation and token against the current call; when nothing matches, resetAndFinish returns to
 * the main screen or closes the task.
 */
package pl.aldemex.sip;

import app.account.AccountUtils;
import app.call.AccountStartLink;
import app.call.CallManager;
import app.call.CallUiState;
import app.call.CallUtils;
import app.call.DiagnosticsRecorder;
import app.call.FirstRunStartCode;
import app.call.ProductEventJournal;
import app.call.ProductSipUiState;
import app.call.RegistrationStatus;
import app.call.StatusSnapshot;
import app.call.TransferEndPresentation;
import app.call.TransferResultIdentity;
import app.main.ActivityAction;
import app.main.ActivityCallback;
import app.main.AppLocale;
import main.ContentRow;
import app.main.SipStartTaskKt;
import app.main.StartupViewModel;

import app.sip.support.CallHelpers;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.os.Build;
import android.telecom.TelecomManager;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.system.Os;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;

import androidx.activity.ComponentActivity;

import androidx.activity.compose.ComponentActivityKt;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import pl.aldemex.sip.bridge.NativeSipBridge;
import pl.aldemex.sip.product.NotificationAnswerActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public class MainActivity extends ComponentActivity {
    /**
     * True while only the call screen is shown. In that mode onResume skips the main-screen checks
     * and onWindowFocusChanged skips the clipboard check. onSaveInstanceState saves the flag so it
     * survives recreation.
     */
    public boolean callScreenOnly;
    /**
     * The TransferPoller coroutine started by restartPendingJob. It is kept so that the next
     * restart can cancel it before launching a new one.
     */
    public Job pendingJob;
    /**
     * Decides whether resetAndFinish moves the task to the back once the call screen is no longer
     * needed. onCreate sets it, showCallScreen replaces it with the call's returnToPreviousApp,
     * and it is saved across recreation.
     */
    public boolean returnAfterCall;
    /**
     * The process-wide CallManager taken from CallManager.Companion in onCreate. Most readers
     * throw an uninitialized-property exception if they run before that assignment.
     */
    public CallManager sipActions;
    /**
     * Compose-observable flags written by the refresh methods. Under structural equality, writing
     * an equal value does not trigger recomposition.
     */
    public final MutableState recordAudioGranted = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState batteryOptimizationIgnored = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState phoneStateGranted = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState answerCallsGranted = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Starts as a placeholder snapshot until refreshPhonePermissions replaces it with the result
     * of CallHelpers.readPermissionStatus.
     */
    public final MutableState permissionsState = SnapshotStateKt.mutableStateOf(AccountUtils.buildPermissionState(0, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, false, 0L, 0L), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState notificationsEnabled = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState screenVisible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Built on first access by ActivityAction with index 0. getCallViewModel casts the result to
     * CallViewModel.
     */
    public final Lazy callViewModel = LazyKt.lazy(new ActivityAction(this, 0));
    /**
     * Built on first access by ActivityAction with index 1. getNotificationModel casts the result
     * to StartupViewModel.
     */
    public final Lazy notificationModel = LazyKt.lazy(new ActivityAction(this, 1));
    /**
     * Holds a parsed AccountStartLink waiting to be used. A valid VIEW link sets it, and so does
     * consumeClipboardStartCode when it applies a clipboard code.
     */
    public final MutableState pendingStartCode = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Whether this device can end a managed (carrier) call before a SIP call is answered: that needs
     * telephony and TelecomManager.endCall (API 28). Refreshed with the phone permissions.
     */
    public final MutableState managedCallsSupported = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * The call id, generation and token of the call whose screen is composed. showCallScreen skips
     * recomposing when the key is unchanged, so clearing it to null forces the next call screen to
     * be composed again.
     */
    public Triple screenKey = null;
    /** A static int that SipCallbackTask, CallStateCollector and IncomingCallNotifier read before using the activity; they do not use the value. */
    public static final int DEFAULT_VALUE = 0;
    /**
     * All launchers are registered in field initializers, so registration happens before the
     * activity starts, as the Activity Result API requires. Each launcher routes its result to
     * ActivityCallback with its own index.
     */
    public final ActivityResultLauncher recordAudioLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityCallback(this, 0));
    /**
     * Used by launchSettingsSafely for both the requested screen and the app-details fallback.
     */
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityCallback(this, 1));
    public final ActivityResultLauncher phoneStateLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityCallback(this, 2));
    public final ActivityResultLauncher batteryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityCallback(this, 3));
    public final ActivityResultLauncher notificationsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityCallback(this, 4));
    public final ActivityResultLauncher answerCallsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityCallback(this, 5));

    /**
     * A ViewModel, so it survives configuration changes. callState holds the transfer-end
     * presentation that Compose observes. incomingCall is filled in by showCallScreen only when no
     * transfer end is being shown.
     */
    public static final class CallViewModel extends ViewModel {
        public final MutableState callState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        public TransferResultIdentity callSession;
        public CallUiState incomingCall;
        public Long generation;

        public final TransferEndPresentation getCallState() {
            return (TransferEndPresentation) this.callState.getValue();
        }

        public final void setCallState(TransferEndPresentation transferEndPresentation) {
            this.callState.setValue(transferEndPresentation);
        }
    }

    // Accepts only a single plain-text clipboard item of at most 8192 characters.
    public static final String readClipboardText(MainActivity mainActivity) {
        // getClass() throws NullPointerException on a null activity, so it works as a null check
        // on the argument.
        mainActivity.getClass();
        try {
            Object systemService = mainActivity.getSystemService(ClipboardManager.class);
            ClipboardManager clipboardManager = (ClipboardManager) systemService;
            // getSystemService may return null here, and then no clip is read.
            ClipData primaryClip = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
            // A clip with zero items or with several items is rejected.
            if (primaryClip != null && primaryClip.getItemCount() == 1) {
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                CharSequence text = itemAt.getText();
                // The item is rejected if it has no text, carries a URI or an intent, or is longer
                // than the limit. For example, an item of 8193 characters gives null, and one of
                // 8192 is returned.
                if (text == null || itemAt.getUri() != null || itemAt.getIntent() != null || text.length() > 8192) {
                    text = null;
                }
                if (text != null) {
                    return text.toString();
                }
            }
        } catch (Exception ignored) {
        }
        // Any rejected clip, and any exception thrown while reading the clipboard, ends here with
        // null.
        return null;
    }

    /**
     * Runs all four checks and logs the result. It then starts registration when needed, composes
     * the main screen and replays the current intent. Because getIntent() is replayed, callers
     * first store a plain MAIN intent when the old action must not run a second time.
     */
    public final void refreshState() {
        refreshRecordAudioPermission();
        refreshPhonePermissions();
        refreshNetworkState();
        refreshBatteryOptimization();
        // Records whether the freshly read permission snapshot needs attention.
        ProductEventJournal.get(this).logEvent("PERMISSIONS_RECHECK source=APP_START missing=" + ((StatusSnapshot) this.permissionsState.getValue()).needsAttention());
        CallManager callManager = this.sipActions;
        if (callManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sipActions");
            throw null;
        }
        ProductSipUiState value = (ProductSipUiState) callManager.state.getValue();
        // Registration is started only for a saved account that is not being deleted, has no
        // operation running and is UNREGISTERED. This keeps a running or pending registration from
        // being restarted.
        if (value.accountSaved && !value.accountDeletionPending && !value.accountOperationInProgress && value.registrationStatus == RegistrationStatus.UNREGISTERED) {
            CallManager callManager2 = this.sipActions;
            if (callManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                throw null;
            }
            callManager2.startRegistrationService();
        }
        // Replaces whatever was composed, including a call screen, with the main screen content
        // that ContentRow builds with index 3.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(446187076, true, new ContentRow(this, 3)));
        // If the replayed intent is MAIN, the MAIN case below ignores it because callScreenOnly is
        // false by then, so this cannot loop back into refreshState.
        handleIntent(getIntent());
    }

    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        // The preference migration runs first, and then the base context is swapped for a
        // localized one, so every resource lookup uses the app's chosen language.
        AppLocale.migrateLanguagePreference(context);
        super.attachBaseContext(AppLocale.createLocalizedContext(context));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        TransferEndPresentation transferEndPresentation;
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Action 0 is ACTION_DOWN, so this runs once at the start of each touch gesture.
        if (motionEvent.getActionMasked() == 0) {
            CallViewModel callViewModel = getCallViewModel();
            TransferEndPresentation callState = getCallViewModel().getCallState();
            if (callState != null) {
                // Any shown transfer-end state is replaced by the copy that
                // TransferEndPresentation.copy builds from these arguments. With no state the
                // value stays null, and the event is dispatched normally either way.
                transferEndPresentation = TransferEndPresentation.copy(callState, null, 0L, false, 95);
            } else {
                transferEndPresentation = null;
            }
            callViewModel.setCallState(transferEndPresentation);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Does nothing once the activity is finishing. NotificationAnswerActivity subclasses always
     * finish. MainActivity itself drops back to the main screen and can optionally send its task
     * to the back.
     */
    public final void resetAndFinish(boolean moveToBack) {
        if (isFinishing()) {
            return;
        }
        // Undoes the lock-screen display flags set by showCallScreen, so the main screen is not
        // shown over the keyguard.
        setTurnScreenOn(false);
        setShowWhenLocked(false);
        this.screenKey = null;
        this.returnAfterCall = false;
        // The answer activity has no main screen to switch to, so it closes instead. As task root
        // it removes its whole task, otherwise it finishes, after an optional move to the back.
        if (this instanceof NotificationAnswerActivity) {
            NotificationAnswerActivity notificationAnswerActivity = (NotificationAnswerActivity) this;
            if (moveToBack && !notificationAnswerActivity.isTaskRoot()) {
                moveTaskToBack(true);
            }
            if (notificationAnswerActivity.isTaskRoot()) {
                finishAndRemoveTask();
                return;
            } else {
                finish();
                return;
            }
        }
        this.callScreenOnly = false;
        // Stores a plain MAIN intent so the handleIntent replay inside refreshState does not act
        // on the call intent again.
        setIntent(new Intent(this, (Class<?>) MainActivity.class).setAction("android.intent.action.MAIN"));
        refreshState();
        // Runs after the main screen is composed, so the user returns to the previous app and
        // finds the main screen later.
        if (moveToBack) {
            moveTaskToBack(true);
        }
    }

    public final CallViewModel getCallViewModel() {
        return (CallViewModel) this.callViewModel.getValue();
    }

    public final StartupViewModel getNotificationModel() {
        return (StartupViewModel) this.notificationModel.getValue();
    }

    public final boolean isRecordAudioGranted() {
        return ((Boolean) this.recordAudioGranted.getValue()).booleanValue();
    }

    /** Whether the controller's primary registration is currently REGISTERED. */
    public final boolean isSipRegistered() {
        // Throws like the other sipActions readers if called before onCreate assigns the manager.
        CallManager callManager = this.sipActions;
        if (callManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sipActions");
            throw null;
        }
        return ((ProductSipUiState) callManager.state.getValue()).registrationStatus == RegistrationStatus.REGISTERED;
    }

    public final void handleIntent(Intent intent) {
        // Returns early before onCreate has set up the manager. handleIntent also ignores a null
        // intent, which getIntent() could pass.
        if (this.sipActions == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        // Outside call-screen-only mode, a diagnostics intent is stored as MAIN so that a later
        // refreshState replay does not run it again. The action itself still runs below, because
        // it was read before the swap.
        if (!this.callScreenOnly && (Intrinsics.areEqual(action, "pl.aldemex.sip.action.Z019_DIAGNOSTICS_RESET") || Intrinsics.areEqual(action, "pl.aldemex.sip.action.Z019_DIAGNOSTICS_SNAPSHOT") || Intrinsics.areEqual(action, "pl.aldemex.sip.action.Z061_DIAGNOSTICS_SAMPLE"))) {
            setIntent(new Intent(intent).setAction("android.intent.action.MAIN"));
        }
        if (action != null) {
            // The hash only selects a case (each label is the hashCode of its action string); each
            // case still checks the action with equals.
            switch (action.hashCode()) {
                case -1796769344:
                    // Diagnostics actions are honoured only in debuggable builds.
                    if (action.equals("pl.aldemex.sip.action.Z019_DIAGNOSTICS_SNAPSHOT") && (getApplicationInfo().flags & 2) != 0) {
                        CallUtils callUtils = CallManager.Companion;
                        Context applicationContext = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        // SNAPSHOT and SAMPLE reach the same writeDiagnostics call; SNAPSHOT
                        // passes false and SAMPLE passes true.
                        callUtils.getCallManager(applicationContext).writeDiagnostics(false);
                        return;
                    }
                    return;
                case -1173447682:
                    // MAIN matters only while the call screen is showing. It then switches back to
                    // the main screen by clearing the key and running refreshState. Otherwise it
                    // is ignored.
                    if (action.equals("android.intent.action.MAIN") && this.callScreenOnly) {
                        setIntent(intent);
                        this.callScreenOnly = false;
                        this.screenKey = null;
                        refreshState();
                        return;
                    }
                    return;
                case -1173171990:
                    // A start-code link. The first-run prompt is marked dismissed, and any pending
                    // clipboard code is discarded without being applied, so only the link's data
                    // is used.
                    if (action.equals("android.intent.action.VIEW")) {
                        getNotificationModel().dismissed = true;
                        consumeClipboardStartCode(false);
                        Set set = AccountStartLink.BASE_KEYS;
                        AccountStartLink startLink = CallUtils.parseAccountLink(intent.getDataString(), false);
                        // The link is cleared from the intent and the stored intent becomes MAIN,
                        // so recreation or a refreshState replay does not parse it again.
                        intent.setData(null);
                        setIntent(new Intent(this, (Class<?>) MainActivity.class).setAction("android.intent.action.MAIN"));
                        String message;
                        // A link that cannot be parsed gets the invalid-code text. A parsed link
                        // is checked against the account limit, and a null message means the link
                        // is accepted.
                        if (startLink == null) {
                            message = CallHelpers.getText("pr_invalid_start_code_ask_for_a");
                        } else {
                            CallManager callManager = this.sipActions;
                            if (callManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                                throw null;
                            }
                            ProductSipUiState productSipUiState = (ProductSipUiState) callManager.state.getValue();
                            message = CallHelpers.getAccountLimitError(productSipUiState, false);
                        }
                        if (message != null) {
                            // Duration 1 is Toast.LENGTH_LONG. The rejected link is not stored.
                            Toast.makeText(this, message, 1).show();
                            return;
                        }
                        // The accepted link waits in pendingStartCode. If the call screen was up,
                        // the activity switches to the main screen.
                        this.pendingStartCode.setValue(startLink);
                        if (this.callScreenOnly) {
                            this.callScreenOnly = false;
                            this.screenKey = null;
                            refreshState();
                            return;
                        }
                        return;
                    }
                    return;
                // Restarts diagnostics tracing. It resets two manager flags, closes the current
                // trace, deletes the three stats files and the trace file, then opens a fresh
                // trace file for the native layer.
                case 2077119155:
                    if (action.equals("pl.aldemex.sip.action.Z019_DIAGNOSTICS_RESET") && (getApplicationInfo().flags & 2) != 0) {
                        CallUtils callUtils2 = CallManager.Companion;
                        Context applicationContext2 = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                        CallManager callManager2 = callUtils2.getCallManager(applicationContext2);
                        callManager2.started = false;
                        callManager2.hasOutputStream = false;
                        DiagnosticsRecorder diagnosticsRecorder = callManager2.diagnostics;
                        // Synchronizes on the recorder so that closing, deleting and reopening
                        // happen as one step with respect to other code that locks the same
                        // recorder.
                        synchronized (diagnosticsRecorder) {
                            // If the trace cannot be closed, nothing is deleted or reopened.
                            if (!diagnosticsRecorder.closeTrace()) {
                                return;
                            }
                            for (String fileName : (List<String>) ArraysKt.asList(new String[]{"Z019-product-rtp-stats.txt", "Z019-product-aaudio-stats.txt", "Z019-product-diagnostics.txt"})) {
                                File file = new File(diagnosticsRecorder.filesDir, fileName);
                                // The first delete that fails stops the reset, leaving the
                                // remaining files and the trace untouched.
                                if (file.exists() && !file.delete()) {
                                    return;
                                }
                            }
                            File traceFile = new File(diagnosticsRecorder.filesDir, "Z019-product-sip-trace.txt");
                            if (traceFile.exists() && !traceFile.delete()) {
                                return;
                            }
                            try {
                                // Write-only, created and truncated.
                                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(traceFile, 738197504);
                                try {
                                    // Owner read/write only (0600).
                                    Os.chmod(traceFile.getAbsolutePath(), 384);
                                    // A zero return from traceFd is treated as success: the
                                    // recorder keeps the descriptor open and marks tracing active.
                                    // Any other value closes the descriptor, leaving tracing
                                    // inactive.
                                    if (NativeSipBridge.traceFd(descriptor.getFd()) != 0) {
                                        descriptor.close();
                                    } else {
                                        diagnosticsRecorder.traceDescriptor = descriptor;
                                        diagnosticsRecorder.traceActive = true;
                                    }
                                } catch (Throwable e) {
                                    try {
                                        descriptor.close();
                                    } catch (Throwable closeError) {
                                        ResultKt.createFailure(closeError);
                                    }
                                }
                            } catch (Throwable openError) {
                                // If the file cannot be opened, tracing stays inactive and the
                                // action ends silently.
                                return;
                            }
                        }
                        return;
                    }
                    return;
                case 23332147:
                    if (action.equals("pl.aldemex.sip.action.Z061_DIAGNOSTICS_SAMPLE") && (getApplicationInfo().flags & 2) != 0) {
                        CallUtils callUtils3 = CallManager.Companion;
                        Context applicationContext3 = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                        callUtils3.getCallManager(applicationContext3).writeDiagnostics(true);
                        return;
                    }
                    return;
                case 200251376:
                    // When the intent has no call id (extra 0), it is rebuilt from the current
                    // call so showCallScreen has a matching id, generation and token. With no
                    // current call the intent is left as is, and showCallScreen then finds no
                    // match and resets.
                    if (action.equals("pl.aldemex.sip.action.SHOW_INCOMING")) {
                        if (intent.getLongExtra("pl.aldemex.sip.extra.CALL_ID", 0L) == 0) {
                            CallManager callManager3 = this.sipActions;
                            if (callManager3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                                throw null;
                            }
                            CallUiState call = ((ProductSipUiState) callManager3.state.getValue()).call;
                            if (call != null) {
                                setIntent(CallHelpers.buildIncomingCallIntent(this, call.callId, call.generation, call.notificationToken));
                            }
                        }
                        this.callScreenOnly = true;
                        showCallScreen();
                        return;
                    }
                    return;
            }
        }
    }

    public final void openNotificationSettings() {
        // Opens the system notification settings for this package. launchSettingsSafely falls back
        // to the app details screen if that fails.
        Intent putExtra = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        launchSettingsSafely(putExtra);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        // The new configuration is copied with the saved language's locales, so a system locale
        // change does not override the app's language for the resources or for super.
        Configuration configuration2 = new Configuration(configuration);
        configuration2.setLocales(LocaleList.forLanguageTags(AppLocale.getSavedLanguage(this)));
        getResources().updateConfiguration(configuration2, getResources().getDisplayMetrics());
        super.onConfigurationChanged(configuration2);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Assigned first, because every refresh below and handleIntent depend on it.
        this.sipActions = CallManager.Companion.getCallManager(applicationContext);
        // A restored bundle takes priority. A fresh launch enters call-screen-only mode only when
        // its action is SHOW_INCOMING.
        if (bundle != null) {
            this.callScreenOnly = bundle.getBoolean("callScreenOnly");
        } else {
            this.callScreenOnly = Intrinsics.areEqual(getIntent().getAction(), "pl.aldemex.sip.action.SHOW_INCOMING");
        }
        // On a fresh launch returnAfterCall defaults to callScreenOnly, so an incoming-call launch
        // returns to the previous app unless showCallScreen later takes the call's own setting.
        this.returnAfterCall = bundle != null ? bundle.getBoolean("returnAfterCall") : this.callScreenOnly;
        List<ActivityManager.AppTask> appTasks = getSystemService(ActivityManager.class).getAppTasks();
        Intrinsics.checkNotNullExpressionValue(appTasks, "getAppTasks(...)");
        // Remove other incoming-call tasks left over from earlier calls.
        for (ActivityManager.AppTask appTask : appTasks) {
            ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
            if (taskInfo.id != getTaskId() && Intrinsics.areEqual(taskInfo.baseIntent.getAction(), "pl.aldemex.sip.action.SHOW_INCOMING")
                    && (taskInfo.baseIntent.getFlags() & 524288) != 0) {
                appTask.finishAndRemoveTask();
            }
        }
        // The audio permission is read in both branches because the call screen needs it too.
        refreshRecordAudioPermission();
        if (this.callScreenOnly) {
            showCallScreen();
        } else {
            refreshState();
        }
        // A transfer-end state kept by the ViewModel across recreation needs a new poller, because
        // the old job belonged to the previous lifecycle scope.
        if (getCallViewModel().getCallState() != null) {
            restartPendingJob();
        }
        // startSip runs in the lifecycle scope, so it is cancelled when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> SipStartTaskKt.startSip(this, c));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // In call-screen-only mode only SHOW_INCOMING replaces the stored intent. The call screen
        // therefore keeps the extras it matches against, while other intents are still handled
        // below.
        if (Intrinsics.areEqual(intent.getAction(), "pl.aldemex.sip.action.SHOW_INCOMING") || !this.callScreenOnly) {
            setIntent(intent);
        }
        handleIntent(intent);
    }

    @Override
    public final void onPause() {
        CallManager callManager = this.sipActions;
        if (callManager != null) {
            // Reports setInCall(false) to the manager; onResume reports true again. The null check
            // keeps a pause before setup from throwing.
            callManager.setInCall(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips a finishing activity, for example one closed by resetAndFinish, so it does not
        // report itself as in the foreground again.
        if (this.sipActions == null || isFinishing()) {
            return;
        }
        CallManager callManager = this.sipActions;
        if (callManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sipActions");
            throw null;
        }
        callManager.setInCall(true);
        refreshRecordAudioPermission();
        // The main-screen checks run only outside call-screen-only mode. The audio permission is
        // read on every resume.
        if (!this.callScreenOnly) {
            refreshNetworkState();
            refreshBatteryOptimization();
            refreshPhonePermissions();
            CallManager callManager2 = this.sipActions;
            if (callManager2 != null) {
                callManager2.refreshEventFlag();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                throw null;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // onCreate reads both flags back when the activity is recreated.
        bundle.putBoolean("callScreenOnly", this.callScreenOnly);
        bundle.putBoolean("returnAfterCall", this.returnAfterCall);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on gaining focus, because Android lets only the focused foreground app read
        // the clipboard. The check is skipped on the call screen and before the manager exists.
        if (!hasFocus || this.callScreenOnly || this.sipActions == null) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("start-code-first-run-v1", 0);
        CallManager callManager = this.sipActions;
        if (callManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sipActions");
            throw null;
        }
        ProductSipUiState productSipUiState = (ProductSipUiState) callManager.state.getValue();
        // The "checked" flag is written before any other test. The clipboard is therefore examined
        // at most once per stored preferences, even when an account already exists at that time.
        boolean alreadyChecked = sharedPreferences.getBoolean("checked", false);
        boolean noAccount = true;
        // Counts as having no account only when none is saved and the account list is empty.
        if (productSipUiState.accountSaved || !productSipUiState.accountList.isEmpty()) {
            noAccount = false;
        }
        boolean dismissed = getNotificationModel().dismissed;
        FirstRunStartCode firstRunStartCode = null;
        if (!alreadyChecked) {
            sharedPreferences.edit().putBoolean("checked", true).apply();
            if (noAccount && !dismissed) {
                String clipboardText = readClipboardText(this);
                // The text must start with the start-link prefix and must parse. Anything else
                // leaves firstRunStartCode null and nothing is offered.
                if (clipboardText != null && StringsKt.startsWith(clipboardText, "https://app.example/start#", false)) {
                    Set set = AccountStartLink.BASE_KEYS;
                    AccountStartLink startLink = CallUtils.parseAccountLink(clipboardText, false);
                    if (startLink != null) {
                        firstRunStartCode = new FirstRunStartCode(clipboardText, startLink);
                    }
                }
            }
        }
        if (firstRunStartCode != null) {
            // Offers the code through the notification model's state. consumeClipboardStartCode
            // later takes it, clears it, and applies or discards it.
            getNotificationModel().state.setValue(firstRunStartCode);
        }
    }

    /**
     * Tries the given settings intent, then the app details screen. If both fail, it shows a long
     * toast with string resource 2131362617. The Result objects keep each launch failure as a
     * value, as runCatching would.
     */
    public final void launchSettingsSafely(Intent intent) {
        Object firstResult;
        Object secondResult;
        ActivityResultLauncher launcher = this.settingsLauncher;
        try {
            launcher.launch(intent);
            firstResult = Unit.INSTANCE;
        } catch (Throwable e) {
            firstResult = ResultKt.createFailure(e);
        }
        // Returns once the first launch succeeds, so the fallback runs only after an exception.
        if ((firstResult instanceof Result.Failure ? ((Result.Failure) firstResult).exception : null) == null) {
            return;
        }
        // Fall back to the app details screen.
        try {
            launcher.launch(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName())));
            secondResult = Unit.INSTANCE;
        } catch (Throwable e) {
            secondResult = ResultKt.createFailure(e);
        }
        if ((secondResult instanceof Result.Failure ? ((Result.Failure) secondResult).exception : null) != null) {
            Toast.makeText(this, getString(2131362617), 1).show();
        }
    }

    public final void openAppSettings() {
        launchSettingsSafely(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName())));
    }

    public final void refreshBatteryOptimization() {
        // Asks PowerManager whether this package is exempt from battery optimizations.
        Boolean valueOf = getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(getPackageName());
        MutableState ignoredState = this.batteryOptimizationIgnored;
        ignoredState.setValue(valueOf);
        CallManager callManager = this.sipActions;
        if (callManager != null) {
            // The manager receives the value read back from the state, which matches what the UI
            // shows.
            callManager.setBatteryOptimizationIgnored((Boolean) ignoredState.getValue());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sipActions");
            throw null;
        }
    }

    public final void refreshRecordAudioPermission() {
        boolean granted;
        // Result 0 is PackageManager.PERMISSION_GRANTED. Any other result, including a denial,
        // counts as not granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
            granted = true;
        } else {
            granted = false;
        }
        this.recordAudioGranted.setValue(Boolean.valueOf(granted));
        CallManager callManager = this.sipActions;
        if (callManager != null) {
            callManager.setRecordAudioGranted(isRecordAudioGranted());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sipActions");
            throw null;
        }
    }

    public final void refreshNetworkState() {
        ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
        CallManager callManager = this.sipActions;
        if (callManager != null) {
            // The network counts as available when any active network exists, whether or not it
            // has been validated.
            callManager.refreshNetworkState(connectivityManager.getActiveNetwork() != null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sipActions");
            throw null;
        }
    }

    public final void refreshPhonePermissions() {
        StatusSnapshot readPermissionStatus = CallHelpers.readPermissionStatus(this);
        boolean answerCalls = false;
        this.permissionsState.setValue(readPermissionStatus);
        Context applicationContext = getApplicationContext();
        // Both phone permissions are checked on the application context and stored separately for
        // the UI.
        this.phoneStateGranted.setValue(Boolean.valueOf(applicationContext.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0));
        MutableState answerCallsState = this.answerCallsGranted;
        if (applicationContext.checkSelfPermission("android.permission.ANSWER_PHONE_CALLS") == 0) {
            answerCalls = true;
        }
        answerCallsState.setValue(Boolean.valueOf(answerCalls));
        // A managed call can be ended only with telephony and TelecomManager.endCall (API 28).
        this.managedCallsSupported.setValue(Boolean.valueOf(Build.VERSION.SDK_INT >= 28 && applicationContext.getPackageManager().hasSystemFeature("android.hardware.telephony") && applicationContext.getSystemService(TelecomManager.class) != null));
        // notificationsEnabled is taken from ProductEventJournal's enabled flag, not queried from
        // the system here.
        boolean journalValue = ProductEventJournal.get(this).enabled;
        this.notificationsEnabled.setValue(Boolean.valueOf(journalValue));
    }

    public final void requestBatteryOptimizationExemption() {
        ActivityResultLauncher launcher = this.batteryLauncher;
        // Once the exemption is granted, the app details screen opens instead of the exemption
        // request.
        if (((Boolean) this.batteryOptimizationIgnored.getValue()).booleanValue()) {
            openAppSettings();
            return;
        }
        Intent data = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").setData(Uri.parse("package:" + getPackageName()));
        Object result;
        try {
            launcher.launch(data);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // If the direct request cannot start, the general battery-optimization list is tried. A
        // second failure is dropped without notice.
        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            try {
                launcher.launch(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }

    /**
     * Takes and clears the first-run clipboard offer. The offer is applied only when apply is
     * true, there is no account and the account limit allows it. With no offer pending, nothing
     * happens.
     */
    public final void consumeClipboardStartCode(boolean apply) {
        FirstRunStartCode firstRunStartCode = (FirstRunStartCode) getNotificationModel().state.getValue();
        if (firstRunStartCode != null) {
            getNotificationModel().state.setValue(null);
            CallManager callManager = this.sipActions;
            if (callManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                throw null;
            }
            ProductSipUiState productSipUiState = (ProductSipUiState) callManager.state.getValue();
            boolean shouldApply = false;
            // Any existing account or a limit error means the offer is discarded instead of
            // applied.
            if (apply && !productSipUiState.accountSaved && productSipUiState.accountList.isEmpty()) {
                Set set = AccountStartLink.BASE_KEYS;
                shouldApply = true;
                if (CallHelpers.getAccountLimitError(productSipUiState, true) != null) {
                    shouldApply = false;
                }
            }
            // The clipboard is cleared only while it still holds the same text. Content the user
            // copied after the offer appeared is left alone.
            if (Intrinsics.areEqual(readClipboardText(this), firstRunStartCode.code)) {
                try {
                    Object systemService = getSystemService(ClipboardManager.class);
                    ClipboardManager clipboardManager = (ClipboardManager) systemService;
                    if (clipboardManager != null) {
                        clipboardManager.clearPrimaryClip();
                    }
                } catch (Exception ignored) {
                }
            }
            AccountStartLink startLink = firstRunStartCode.options;
            if (!shouldApply) {
                startLink = null;
            }
            if (startLink != null) {
                // A discarded offer leaves pendingStartCode untouched. An applied one replaces any
                // link already waiting.
                this.pendingStartCode.setValue(startLink);
            }
        }
    }

    public final void restartPendingJob() {
        // Cancels the previous poller, if any, so only one TransferPoller runs at a time.
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        // The poller runs in the lifecycle scope, so it stops when the activity is destroyed.
        this.pendingJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> new TransferPoller(this).run(c));
    }

    public final void setScreenVisible(boolean visible) {
        this.screenVisible.setValue(Boolean.valueOf(visible));
    }

    /**
     * Shows the transfer end the view model holds on its call's screen, and (re)starts the poller
     * that ends it at its deadline: the notice then moves to the main screen (resetAndFinish).
     */
    public final void showTransferEnd() {
        showCallScreen();
        restartPendingJob();
    }

    public final void showCallScreen() {
        // These extras identify the call the intent was built for. A missing generation reads as 0
        // and a missing token as null, and both then match any value.
        long callIdExtra = getIntent().getLongExtra("pl.aldemex.sip.extra.CALL_ID", 0L);
        long generationExtra = getIntent().getLongExtra("pl.aldemex.sip.extra.SCREEN_GENERATION", 0L);
        String tokenExtra = getIntent().getStringExtra("pl.aldemex.sip.extra.SCREEN_TOKEN");
        // A call inside a shown transfer-end state is used as is, without matching it against the
        // intent.
        TransferEndPresentation callState = getCallViewModel().getCallState();
        CallUiState call = callState != null ? callState.call : null;
        if (call == null) {
            CallManager callManager = this.sipActions;
            if (callManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                throw null;
            }
            call = ((ProductSipUiState) callManager.state.getValue()).call;
            // The current call must match the call the intent was built for.
            if (call == null || call.callId != callIdExtra || (generationExtra != 0 && call.generation != generationExtra)
                    || (tokenExtra != null && !Intrinsics.areEqual(call.notificationToken, tokenExtra))) {
                call = null;
            }
        }
        if (call == null) {
            // With no call to show, the screen resets. It moves to the back only when
            // returnAfterCall is set and this is not the answer activity, which closes on its own.
            resetAndFinish(this.returnAfterCall && !(this instanceof NotificationAnswerActivity));
            return;
        }
        long callId = call.callId;
        long generation = call.generation;
        String token = call.notificationToken;
        Triple screenKey = new Triple(callId, generation, token);
        // The same call already has its screen composed, so repeated intents do not rebuild the
        // content.
        if (Intrinsics.areEqual(this.screenKey, screenKey)) {
            return;
        }
        this.screenKey = screenKey;
        if (getCallViewModel().getCallState() == null) {
            // incomingCall records the live call only while no transfer end is shown.
            getCallViewModel().incomingCall = call;
        }
        this.returnAfterCall = call.returnToPreviousApp;
        // Only a live call is shown over the lock screen and turns the screen on; a transfer-end
        // notice does neither.
        setShowWhenLocked(getCallViewModel().getCallState() == null);
        setTurnScreenOn(getCallViewModel().getCallState() == null);
        // Composes the call screen for this call's id, generation and token, replacing the main
        // screen content.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1717102079, true, new CallScreenContent(this, callId, generation, token)));
    }
}
