/*
 * Builds the main, permissions-oriented screen as a composable body. It reads registration,
 * notification and permission flags from the activity, wraps activity methods into callbacks, and
 * passes everything positionally to CallStateKt.SipScreen. When the notification model holds a
 * first-run start code, it then adds a dialog built from two StartCodeDialogContent lambdas. Each
 * callback is created in its own replace group and kept in the composer's slot table, so only a
 * change of activity instance forces new callbacks. The groups must open and close in the same
 * order on every run.
 */
package pl.aldemex.sip;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.AccountStartLink;
import app.call.CallManager;
import app.call.CallStateKt;
import app.call.FirstRunStartCode;
import app.call.StatusSnapshot;
import app.call.TransferEndPresentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.coroutine.SwitchLambda;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.main.ActivityAction;
import app.main.SipCallbackTask;
import app.main.SlotCache;
import ui.StartCodeDialogContent;

public final class PermissionsScreenContent implements Function2 {
    public final MainActivity activity;

    public PermissionsScreenContent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The whole body is skipped when the low two bits of the changed mask are 2 and the
        // composer allows skipping.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            MainActivity mainActivity = this.activity;
            CallManager sipActions = mainActivity.sipActions;
            // Throws UninitializedPropertyAccessException if the activity has not yet assigned
            // sipActions, before any group is opened.
            if (sipActions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                throw null;
            }
            // These reads take the activity's flags for this run; the values go unchanged into
            // SipScreen below.
            AccountStartLink accountStartLink = (AccountStartLink) mainActivity.pendingStartCode.getValue();
            TransferEndPresentation transferEnd = mainActivity.getCallViewModel().getCallState();
            boolean sipRegistered = mainActivity.isSipRegistered();
            boolean notificationsEnabled = ((Boolean) mainActivity.notificationsEnabled.getValue()).booleanValue();
            StatusSnapshot requestManagedAction = (StatusSnapshot) mainActivity.permissionsState.getValue();
            // permissionsState must hold a value; a null fails here with a NullPointerException
            // carrying that message, rather than later inside SipScreen.
            Intrinsics.checkNotNullExpressionValue(requestManagedAction, "access$getPhonePermissions(...)");
            boolean managedCallsSupported = ((Boolean) mainActivity.managedCallsSupported.getValue()).booleanValue();
            boolean managedCallPermissionsGranted = ((Boolean) mainActivity.answerCallsGranted.getValue()).booleanValue();
            // Each callback is remembered and only recreated when the activity instance changes.
            composer.startReplaceGroup(5004770);
            // Every block opened with startReplaceGroup(5004770) is closed by endReplaceGroup() before the next one
            // begins. Keep these pairs intact when adding or removing a callback.
            boolean changed = composer.changedInstance(mainActivity);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A new callback is built only when changed is true or the slot still holds the Composer.Companion.getEmpty()
            // marker. Otherwise the stored instance is reused, so its identity stays the same
            // across runs.
            if (changed || remembered == empty) {
                // Each SipCallbackTask binds mainActivity to one no-argument void method, given by
                // name and its JVM descriptor ()V; the trailing number differs for each of the
                // nine references, running 0 to 8.
                SipCallbackTask sipCallbackTask = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestManagedCallPermissions", "requestManagedCallPermissions()V", 0, 0, 0);
                composer.updateRememberedValue(sipCallbackTask);
                remembered = sipCallbackTask;
            }
            // The cast holds because this group only ever stores a SipCallbackTask in its slot.
            FunctionReferenceImpl managedCallPermissionsRef = (FunctionReferenceImpl) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changed2 = composer.changedInstance(mainActivity);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == empty) {
                // refreshPhonePermissions is later handed to SipScreen right after the three
                // ActivityAction callbacks.
                SipCallbackTask sipCallbackTask2 = new SipCallbackTask(0, mainActivity, MainActivity.class, "refreshPhonePermissions", "refreshPhonePermissions()V", 0, 0, 1);
                composer.updateRememberedValue(sipCallbackTask2);
                remembered2 = sipCallbackTask2;
            }
            FunctionReferenceImpl refreshPermissionsRef = (FunctionReferenceImpl) remembered2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changed3 = composer.changedInstance(mainActivity);
            Object remembered3 = composer.rememberedValue();
            if (changed3 || remembered3 == empty) {
                SipCallbackTask sipCallbackTask3 = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestFullScreenIntentPermission", "requestFullScreenIntentPermission()V", 0, 0, 2);
                composer.updateRememberedValue(sipCallbackTask3);
                remembered3 = sipCallbackTask3;
            }
            FunctionReferenceImpl fullScreenIntentRef = (FunctionReferenceImpl) remembered3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changed4 = composer.changedInstance(mainActivity);
            Object remembered4 = composer.rememberedValue();
            if (changed4 || remembered4 == empty) {
                SipCallbackTask sipCallbackTask4 = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestNotifications", "requestNotifications()V", 0, 0, 3);
                composer.updateRememberedValue(sipCallbackTask4);
                remembered4 = sipCallbackTask4;
            }
            FunctionReferenceImpl notificationsRef = (FunctionReferenceImpl) remembered4;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changed5 = composer.changedInstance(mainActivity);
            Object remembered5 = composer.rememberedValue();
            if (changed5 || remembered5 == empty) {
                SipCallbackTask sipCallbackTask5 = new SipCallbackTask(0, mainActivity, MainActivity.class, "openNotificationSettings", "openNotificationSettings()V", 0, 0, 4);
                composer.updateRememberedValue(sipCallbackTask5);
                remembered5 = sipCallbackTask5;
            }
            FunctionReferenceImpl notificationSettingsRef = (FunctionReferenceImpl) remembered5;
            composer.endReplaceGroup();
            // journalEnabled reads the same notificationsEnabled state read earlier, so SipScreen
            // receives that one value in both positions.
            boolean journalEnabled = ((Boolean) mainActivity.notificationsEnabled.getValue()).booleanValue();
            composer.startReplaceGroup(5004770);
            boolean changed6 = composer.changedInstance(mainActivity);
            Object remembered6 = composer.rememberedValue();
            if (changed6 || remembered6 == empty) {
                SipCallbackTask sipCallbackTask6 = new SipCallbackTask(0, mainActivity, MainActivity.class, "shareJournal", "shareJournal()V", 0, 0, 5);
                composer.updateRememberedValue(sipCallbackTask6);
                remembered6 = sipCallbackTask6;
            }
            FunctionReferenceImpl shareJournalRef = (FunctionReferenceImpl) remembered6;
            composer.endReplaceGroup();
            // phoneStateGranted becomes the flag placed just before the requestCallPermissions
            // callback in the SipScreen call.
            boolean callPermissionsGranted = ((Boolean) mainActivity.phoneStateGranted.getValue()).booleanValue();
            composer.startReplaceGroup(5004770);
            boolean changed7 = composer.changedInstance(mainActivity);
            Object remembered7 = composer.rememberedValue();
            if (changed7 || remembered7 == empty) {
                SipCallbackTask sipCallbackTask7 = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestCallPermissions", "requestCallPermissions()V", 0, 0, 6);
                composer.updateRememberedValue(sipCallbackTask7);
                remembered7 = sipCallbackTask7;
            }
            FunctionReferenceImpl callPermissionsRef = (FunctionReferenceImpl) remembered7;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changed8 = composer.changedInstance(mainActivity);
            Object remembered8 = composer.rememberedValue();
            if (changed8 || remembered8 == empty) {
                SipCallbackTask sipCallbackTask8 = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestBatteryOptimizationExemption", "requestBatteryOptimizationExemption()V", 0, 0, 7);
                composer.updateRememberedValue(sipCallbackTask8);
                remembered8 = sipCallbackTask8;
            }
            FunctionReferenceImpl batteryExemptionRef = (FunctionReferenceImpl) remembered8;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changed9 = composer.changedInstance(mainActivity);
            Object remembered9 = composer.rememberedValue();
            if (changed9 || remembered9 == empty) {
                SipCallbackTask sipCallbackTask9 = new SipCallbackTask(0, mainActivity, MainActivity.class, "openSystemBatterySettings", "openSystemBatterySettings()V", 0, 0, 8);
                composer.updateRememberedValue(sipCallbackTask9);
                remembered9 = sipCallbackTask9;
            }
            FunctionReferenceImpl batterySettingsRef = (FunctionReferenceImpl) remembered9;
            composer.endReplaceGroup();
            // The references are cast from FunctionReferenceImpl to Function0 where they are used,
            // so SipCallbackTask has to be both or these casts throw ClassCastException.
            Function0 action = (Function0) fullScreenIntentRef;
            Function0 action2 = (Function0) notificationsRef;
            Function0 action3 = (Function0) notificationSettingsRef;
            composer.startReplaceGroup(5004770);
            boolean changed10 = composer.changedInstance(mainActivity);
            Object remembered10 = composer.rememberedValue();
            if (changed10 || remembered10 == empty) {
                // ActivityAction instances are told apart only by the integer passed with the
                // activity; codes 2 to 8 each appear once in this body.
                remembered10 = new ActivityAction(mainActivity, 2);
                composer.updateRememberedValue(remembered10);
            }
            Function0 action4 = (Function0) remembered10;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changed11 = composer.changedInstance(mainActivity);
            Object remembered11 = composer.rememberedValue();
            if (changed11 || remembered11 == empty) {
                remembered11 = new ActivityAction(mainActivity, 3);
                composer.updateRememberedValue(remembered11);
            }
            Function0 action5 = (Function0) remembered11;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changed12 = composer.changedInstance(mainActivity);
            Object remembered12 = composer.rememberedValue();
            if (changed12 || remembered12 == empty) {
                remembered12 = new ActivityAction(mainActivity, 4);
                composer.updateRememberedValue(remembered12);
            }
            Function0 action6 = (Function0) remembered12;
            composer.endReplaceGroup();
            Function0 action7 = (Function0) refreshPermissionsRef;
            composer.startReplaceGroup(5004770);
            boolean changed13 = composer.changedInstance(mainActivity);
            Object remembered13 = composer.rememberedValue();
            if (changed13 || remembered13 == empty) {
                // SwitchLambda with code 7 is the only one-argument callback, passed to SipScreen
                // as transform between journalEnabled and the share-journal action.
                remembered13 = new SwitchLambda(7, mainActivity);
                composer.updateRememberedValue(remembered13);
            }
            Function1 transform = (Function1) remembered13;
            composer.endReplaceGroup();
            Function0 action8 = (Function0) shareJournalRef;
            Function0 action9 = (Function0) callPermissionsRef;
            Function0 action10 = (Function0) batteryExemptionRef;
            Function0 action11 = (Function0) batterySettingsRef;
            composer.startReplaceGroup(5004770);
            boolean changed14 = composer.changedInstance(mainActivity);
            Object remembered14 = composer.rememberedValue();
            if (changed14 || remembered14 == empty) {
                remembered14 = new ActivityAction(mainActivity, 5);
                composer.updateRememberedValue(remembered14);
            }
            Function0 action12 = (Function0) remembered14;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changed15 = composer.changedInstance(mainActivity);
            Object remembered15 = composer.rememberedValue();
            if (changed15 || remembered15 == empty) {
                remembered15 = new ActivityAction(mainActivity, 6);
                composer.updateRememberedValue(remembered15);
            }
            Function0 action13 = (Function0) remembered15;
            composer.endReplaceGroup();
            Function0 action14 = (Function0) managedCallPermissionsRef;
            composer.startReplaceGroup(5004770);
            boolean changed16 = composer.changedInstance(mainActivity);
            Object remembered16 = composer.rememberedValue();
            if (changed16 || remembered16 == empty) {
                remembered16 = new ActivityAction(mainActivity, 7);
                composer.updateRememberedValue(remembered16);
            }
            Function0 action15 = (Function0) remembered16;
            composer.endReplaceGroup();
            // SipScreen takes its callbacks by position and all but transform are Function0, so
            // swapping two still compiles but wires a control to the wrong action. The order is
            // full-screen intent, notifications, notification settings, ActivityAction 2, 3 and 4,
            // then refresh. After transform come share journal, call permissions, battery
            // exemption, battery settings, and ActivityAction 5 and 6. After the managed-call
            // flags come the managed-call permission request, the start link and ActivityAction 7.
            CallStateKt.SipScreen(sipActions, sipRegistered, notificationsEnabled, requestManagedAction, action, action2, action3, action4, action5, action6, action7, journalEnabled, transform, action8, callPermissionsGranted, action9, action10, action11, action12, action13, transferEnd, managedCallsSupported, managedCallPermissionsGranted, action14, accountStartLink, action15, composer, 0, 0, 0);
            // A pending start code is shown in a dialog on top of the screen.
            if (((FirstRunStartCode) mainActivity.getNotificationModel().state.getValue()) != null) {
                // This group runs only while a start code is pending and sits after every
                // unconditional group, so the earlier groups open in the same order whether or not
                // it runs.
                composer.startReplaceGroup(5004770);
                boolean changed17 = composer.changedInstance(mainActivity);
                Object remembered17 = composer.rememberedValue();
                if (changed17 || remembered17 == empty) {
                    // ActivityAction code 8 is the dialog's first argument; the two
                    // StartCodeDialogContent lambdas differ only in their variant, 0 and 1.
                    remembered17 = new ActivityAction(mainActivity, 8);
                    composer.updateRememberedValue(remembered17);
                }
                Function0 action16 = (Function0) remembered17;
                composer.endReplaceGroup();
                // Both content lambdas are remembered under fixed keys and capture mainActivity,
                // while SlotCache supplies the same two icon lambda objects on every run.
                U.n_2.a(action16, ComposableLambdaKt.rememberComposableLambda(312223467, true, new StartCodeDialogContent(mainActivity, 0), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-1689888275, true, new StartCodeDialogContent(mainActivity, 1), composer, 54), SlotCache.iconLambda, SlotCache.iconLambdaAlt, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 16276);
            }
        } else {
            // A skipped run leaves every remembered callback in its slot, so the next full run
            // reuses them unless the activity instance changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
