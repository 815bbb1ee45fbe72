package pl.aldemex.sip;

import U.n_2;

import X.F_2;
import X.j_2;

import app.call.AccountStartLink;
import app.call.CallManager;
import app.call.CallStateKt;
import app.call.FirstRunStartCode;
import app.call.StatusSnapshot;
import app.call.TransferEndPresentation;

import h0.k_2;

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

/**
 * Main SIP screen content. It reads the activity's current state and wraps activity methods and
 * actions as callbacks. It hands everything to CallStateKt.SipScreen and adds a start code dialog
 * while one is pending.
 */
public final class PermissionsScreenContent implements Function2 {
    public final MainActivity activity;

    public PermissionsScreenContent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F_2 composer = (F_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
            MainActivity mainActivity = this.activity;
            CallManager sipActions = mainActivity.sipActions;
            // sipActions must be set before this runs; the call below always throws otherwise.
            if (sipActions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sipActions");
                throw null;
            }
            AccountStartLink accountStartLink = (AccountStartLink) mainActivity.accountStartLink.getValue();
            TransferEndPresentation transferEnd = mainActivity.getCallViewModel().getTransferEnd();
            boolean sipRegistered = mainActivity.isSipRegistered();
            boolean notificationsEnabled = ((Boolean) mainActivity.notificationsEnabled.getValue()).booleanValue();
            StatusSnapshot requestManagedAction = (StatusSnapshot) mainActivity.phonePermissions.getValue();
            // A null phonePermissions value fails here with a NullPointerException that names the
            // expression.
            Intrinsics.checkNotNullExpressionValue(requestManagedAction, "access$getPhonePermissions(...)");
            boolean managedCallsSupported = ((Boolean) mainActivity.managedCallsSupported.getValue()).booleanValue();
            boolean managedCallPermissionsGranted = ((Boolean) mainActivity.managedCallPermissionsGranted.getValue()).booleanValue();
            // Each callback is remembered and only recreated when the activity instance changes.
            composer.a0(5004770);
            // Every block opened with a0(5004770) is closed by p(false) before the next one
            // begins. Keep these pairs intact when adding or removing a callback.
            boolean changed = composer.h(mainActivity);
            Object remembered = composer.P();
            Object empty = j_2.a;
            // A new callback is built only when changed is true or the slot still holds the j_2.a
            // marker. Otherwise the stored instance is reused, so its identity stays the same
            // across runs.
            if (changed || remembered == empty) {
                // The strings name the MainActivity method and its JVM descriptor; "()V" means no
                // parameters and a void return. The last argument runs 0 through 8 across the nine
                // tasks, each value used once.
                SipCallbackTask sipCallbackTask = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestManagedCallPermissions", "requestManagedCallPermissions()V", 0, 0, 0);
                composer.k0(sipCallbackTask);
                remembered = sipCallbackTask;
            }
            FunctionReferenceImpl managedCallPermissionsRef = (FunctionReferenceImpl) remembered;
            composer.p(false);
            composer.a0(5004770);
            boolean changed2 = composer.h(mainActivity);
            Object remembered2 = composer.P();
            if (changed2 || remembered2 == empty) {
                SipCallbackTask sipCallbackTask2 = new SipCallbackTask(0, mainActivity, MainActivity.class, "refreshPhonePermissions", "refreshPhonePermissions()V", 0, 0, 1);
                composer.k0(sipCallbackTask2);
                remembered2 = sipCallbackTask2;
            }
            FunctionReferenceImpl refreshPermissionsRef = (FunctionReferenceImpl) remembered2;
            composer.p(false);
            composer.a0(5004770);
            boolean changed3 = composer.h(mainActivity);
            Object remembered3 = composer.P();
            if (changed3 || remembered3 == empty) {
                SipCallbackTask sipCallbackTask3 = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestFullScreenIntentPermission", "requestFullScreenIntentPermission()V", 0, 0, 2);
                composer.k0(sipCallbackTask3);
                remembered3 = sipCallbackTask3;
            }
            FunctionReferenceImpl fullScreenIntentRef = (FunctionReferenceImpl) remembered3;
            composer.p(false);
            composer.a0(5004770);
            boolean changed4 = composer.h(mainActivity);
            Object remembered4 = composer.P();
            if (changed4 || remembered4 == empty) {
                SipCallbackTask sipCallbackTask4 = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestNotifications", "requestNotifications()V", 0, 0, 3);
                composer.k0(sipCallbackTask4);
                remembered4 = sipCallbackTask4;
            }
            FunctionReferenceImpl notificationsRef = (FunctionReferenceImpl) remembered4;
            composer.p(false);
            composer.a0(5004770);
            boolean changed5 = composer.h(mainActivity);
            Object remembered5 = composer.P();
            if (changed5 || remembered5 == empty) {
                SipCallbackTask sipCallbackTask5 = new SipCallbackTask(0, mainActivity, MainActivity.class, "openNotificationSettings", "openNotificationSettings()V", 0, 0, 4);
                composer.k0(sipCallbackTask5);
                remembered5 = sipCallbackTask5;
            }
            FunctionReferenceImpl notificationSettingsRef = (FunctionReferenceImpl) remembered5;
            composer.p(false);
            boolean journalEnabled = ((Boolean) mainActivity.journalEnabled.getValue()).booleanValue();
            composer.a0(5004770);
            boolean changed6 = composer.h(mainActivity);
            Object remembered6 = composer.P();
            if (changed6 || remembered6 == empty) {
                SipCallbackTask sipCallbackTask6 = new SipCallbackTask(0, mainActivity, MainActivity.class, "shareJournal", "shareJournal()V", 0, 0, 5);
                composer.k0(sipCallbackTask6);
                remembered6 = sipCallbackTask6;
            }
            FunctionReferenceImpl shareJournalRef = (FunctionReferenceImpl) remembered6;
            composer.p(false);
            boolean callPermissionsGranted = ((Boolean) mainActivity.callPermissionsGranted.getValue()).booleanValue();
            composer.a0(5004770);
            boolean changed7 = composer.h(mainActivity);
            Object remembered7 = composer.P();
            if (changed7 || remembered7 == empty) {
                SipCallbackTask sipCallbackTask7 = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestCallPermissions", "requestCallPermissions()V", 0, 0, 6);
                composer.k0(sipCallbackTask7);
                remembered7 = sipCallbackTask7;
            }
            FunctionReferenceImpl callPermissionsRef = (FunctionReferenceImpl) remembered7;
            composer.p(false);
            composer.a0(5004770);
            boolean changed8 = composer.h(mainActivity);
            Object remembered8 = composer.P();
            if (changed8 || remembered8 == empty) {
                SipCallbackTask sipCallbackTask8 = new SipCallbackTask(0, mainActivity, MainActivity.class, "requestBatteryOptimizationExemption", "requestBatteryOptimizationExemption()V", 0, 0, 7);
                composer.k0(sipCallbackTask8);
                remembered8 = sipCallbackTask8;
            }
            FunctionReferenceImpl batteryExemptionRef = (FunctionReferenceImpl) remembered8;
            composer.p(false);
            composer.a0(5004770);
            boolean changed9 = composer.h(mainActivity);
            Object remembered9 = composer.P();
            if (changed9 || remembered9 == empty) {
                SipCallbackTask sipCallbackTask9 = new SipCallbackTask(0, mainActivity, MainActivity.class, "openSystemBatterySettings", "openSystemBatterySettings()V", 0, 0, 8);
                composer.k0(sipCallbackTask9);
                remembered9 = sipCallbackTask9;
            }
            FunctionReferenceImpl batterySettingsRef = (FunctionReferenceImpl) remembered9;
            composer.p(false);
            // The remembered tasks are passed to SipScreen as Function0 values.
            Function0 action = (Function0) fullScreenIntentRef;
            Function0 action2 = (Function0) notificationsRef;
            Function0 action3 = (Function0) notificationSettingsRef;
            composer.a0(5004770);
            boolean changed10 = composer.h(mainActivity);
            Object remembered10 = composer.P();
            if (changed10 || remembered10 == empty) {
                // The second argument runs 2 through 8 across the ActivityAction instances, each
                // value used once.
                remembered10 = new ActivityAction(mainActivity, 2);
                composer.k0(remembered10);
            }
            Function0 action4 = (Function0) remembered10;
            composer.p(false);
            composer.a0(5004770);
            boolean changed11 = composer.h(mainActivity);
            Object remembered11 = composer.P();
            if (changed11 || remembered11 == empty) {
                remembered11 = new ActivityAction(mainActivity, 3);
                composer.k0(remembered11);
            }
            Function0 action5 = (Function0) remembered11;
            composer.p(false);
            composer.a0(5004770);
            boolean changed12 = composer.h(mainActivity);
            Object remembered12 = composer.P();
            if (changed12 || remembered12 == empty) {
                remembered12 = new ActivityAction(mainActivity, 4);
                composer.k0(remembered12);
            }
            Function0 action6 = (Function0) remembered12;
            composer.p(false);
            Function0 action7 = (Function0) refreshPermissionsRef;
            composer.a0(5004770);
            boolean changed13 = composer.h(mainActivity);
            Object remembered13 = composer.P();
            if (changed13 || remembered13 == empty) {
                // This is the only Function1 callback, passed to SipScreen as transform.
                remembered13 = new SwitchLambda(7, mainActivity);
                composer.k0(remembered13);
            }
            Function1 transform = (Function1) remembered13;
            composer.p(false);
            Function0 action8 = (Function0) shareJournalRef;
            Function0 action9 = (Function0) callPermissionsRef;
            Function0 action10 = (Function0) batteryExemptionRef;
            Function0 action11 = (Function0) batterySettingsRef;
            composer.a0(5004770);
            boolean changed14 = composer.h(mainActivity);
            Object remembered14 = composer.P();
            if (changed14 || remembered14 == empty) {
                remembered14 = new ActivityAction(mainActivity, 5);
                composer.k0(remembered14);
            }
            Function0 action12 = (Function0) remembered14;
            composer.p(false);
            composer.a0(5004770);
            boolean changed15 = composer.h(mainActivity);
            Object remembered15 = composer.P();
            if (changed15 || remembered15 == empty) {
                remembered15 = new ActivityAction(mainActivity, 6);
                composer.k0(remembered15);
            }
            Function0 action13 = (Function0) remembered15;
            composer.p(false);
            Function0 action14 = (Function0) managedCallPermissionsRef;
            composer.a0(5004770);
            boolean changed16 = composer.h(mainActivity);
            Object remembered16 = composer.P();
            if (changed16 || remembered16 == empty) {
                remembered16 = new ActivityAction(mainActivity, 7);
                composer.k0(remembered16);
            }
            Function0 action15 = (Function0) remembered16;
            composer.p(false);
            // Arguments are positional, and the actionN numbering follows parameter order, not
            // creation order. For example, fullScreenIntentRef goes in as action and
            // refreshPermissionsRef as action7.
            CallStateKt.SipScreen(sipActions, sipRegistered, notificationsEnabled, requestManagedAction, action, action2, action3, action4, action5, action6, action7, journalEnabled, transform, action8, callPermissionsGranted, action9, action10, action11, action12, action13, transferEnd, managedCallsSupported, managedCallPermissionsGranted, action14, accountStartLink, action15, composer, 0);
            // A pending start code is shown in a dialog on top of the screen.
            if (((FirstRunStartCode) mainActivity.getStartCodeViewModel().startCode.getValue()) != null) {
                // This block is only reached while a start code is pending, so its remembered
                // action exists only while the dialog is composed.
                composer.a0(5004770);
                boolean changed17 = composer.h(mainActivity);
                Object remembered17 = composer.P();
                if (changed17 || remembered17 == empty) {
                    remembered17 = new ActivityAction(mainActivity, 8);
                    composer.k0(remembered17);
                }
                Function0 action16 = (Function0) remembered17;
                composer.p(false);
                // action16 is the first argument. The two content slots come from
                // StartCodeDialogContent variants 0 and 1, and the icon slots come from SlotCache.
                n_2.a(action16, k_2.d(312223467, new StartCodeDialogContent(mainActivity, 0), composer), null, k_2.d(-1689888275, new StartCodeDialogContent(mainActivity, 1), composer), SlotCache.iconLambda, SlotCache.iconLambdaAlt, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772592, 16276);
            }
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
