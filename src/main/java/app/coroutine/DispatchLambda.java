/*
 * Holds one Function1 whose invoke runs one of sixteen small callbacks, chosen by the kind field
 * and fed by two captured objects plus the single argument. Most bodies fill Compose semantics
 * (content and state descriptions, click labels) from Android string resources. The others forward
 * to a native SIP bridge, launch a call-state check coroutine, report a probe result through a
 * ResultReceiver, update a MutableState, look up an account name for a recording, report layout
 * bounds or close a text context menu. No state is shared between calls beyond what the captures
 * point to, so one instance can be invoked repeatedly.
 */
package app.coroutine;



import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;

import app.call.AccountEntry;
import app.call.AttendedTransferState;
import app.call.CallAccountChoice;
import app.call.CallAccountSummary;
import app.call.CallAccounts;
import app.call.CallManager;
import app.call.CallScreens;
import app.call.CallStateCheckTask;
import app.call.CallUiState;
import app.call.DdiEntry;
import app.call.ProductAccountProbeResult;
import app.call.ProductSipUiState;
import app.call.SipEvent;

import app.sip.FrameSession;

import app.sip.support.CallHelpers;

import app.ui.CallControl;
import app.ui.DelegatingAction;

import call.transfer.TransferPhase;

import recording.RecordingInfo;
import recording.RecordingMetadata;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import pl.aldemex.sip.bridge.NativeSipBridge;

// Several lambda bodies in one class; kind selects which one runs.
public final class DispatchLambda implements Function1 {
    /**
     * Values 9 to 24 select their own bodies, and any other value returns Unit. The captures
     * must match the casts of the chosen body, or invoke throws ClassCastException.
     */
    public final int kind;
    /**
     * First captured object; its runtime type depends on kind, for example a FrameSession for 9, a
     * Resources for 11 and 16, or a Function0 for 24.
     */
    public final Object capture1;
    /**
     * Second captured object; for kinds 13, 20, 22 and 24 it may be null, and those bodies check
     * for that before using it.
     */
    public final Object capture2;

    /**
     * Stores the selector and both captures unchecked; a mismatch only shows up later, when invoke
     * casts them.
     */
    public DispatchLambda(final int kind, final Object capture1, final Object capture2) {
        this.kind = kind;
        this.capture1 = capture1;
        this.capture2 = capture2;
    }

    /**
     * Returns Unit for every kind except 9 and 20, which pass back the result of the call they
     * forward to.
     */
    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 9: {
                final FrameSession frameSession = (FrameSession)this.capture1;
                final byte[] value = (byte[])this.capture2;
                // The argument is unboxed to a primitive long, so a null argument throws
                // NullPointerException here.
                final long longValue = (long)o;
                final NativeSipBridge instance = NativeSipBridge.INSTANCE;
                // Hands the session's native handle, the long argument and the captured bytes to
                // the bridge and returns its result unchanged.
                return NativeSipBridge.callSetV2(frameSession.nativeHandle, longValue, value);
            }
            case 10: {
                final Ref.ObjectRef objectRef = (Ref.ObjectRef)this.capture1;
                final ResultReceiver resultReceiver = (ResultReceiver)this.capture2;
                final ProductAccountProbeResult productAccountProbeResult = (ProductAccountProbeResult)o;
                // Stores the probe result in the shared reference before reporting, so code
                // holding that reference can read the same result the receiver was told about.
                objectRef.element = productAccountProbeResult;
                final int registrationResult = productAccountProbeResult.registrationResult;
                final boolean candidateReachedTwoHundred = productAccountProbeResult.candidateReachedTwoHundred;
                final Bundle bundle = new Bundle();
                bundle.putBoolean("reached_two_hundred", candidateReachedTwoHundred);
                bundle.putBoolean("unregister_confirmed", false);
                bundle.putBoolean("complete", false);
                // The registration result becomes the result code; the bundle carries
                // reached_two_hundred from the probe, while unregister_confirmed and complete are
                // always sent as false.
                resultReceiver.send(registrationResult, bundle);
                return Unit.INSTANCE;
            }
            case 11: {
                final Resources resources = (Resources)this.capture1;
                final Object[] array = new Object[1];
                final CallAccountChoice callAccountChoice = (CallAccountChoice)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder, "$this$semantics");
                // The account's text is the single format argument for the resource string read on
                // the next line.
                array[0] = CallHelpers.getText(callAccountChoice.account);
                final String text2 = resources.getString(2131362179, array);
                Intrinsics.checkNotNullExpressionValue(text2, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder, text2);
                return Unit.INSTANCE;
            }
            case 12: {
                final CallControl callControl = (CallControl)this.capture1;
                final Resources resources2 = (Resources)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder2 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder2, "$this$semantics");
                // The control's description is set unconditionally; the state description below is
                // added only when selected is not null.
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder2, callControl.description);
                final Boolean selected = callControl.selected;
                if (selected != null) {
                    // selected is unboxed, so true and false pick two different string resources
                    // and null skips the state description entirely.
                    final String text3 = resources2.getString(selected ? 2131362323 : 2131362321);
                    Intrinsics.checkNotNullExpressionValue(text3, "getString(...)");
                    SemanticsPropertiesKt.setStateDescription(semanticsBuilder2, text3);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                final Function2 suspendFunction2 = (Function2)this.capture1;
                final CallControl callControl2 = (CallControl)this.capture2;
                final TextLayoutResult paragraphStyle3 = (TextLayoutResult)o;
                Intrinsics.checkNotNullParameter(paragraphStyle3, "it");
                // A null callback is skipped; otherwise it receives the control's label and the
                // new text layout, and its return value is discarded.
                if (suspendFunction2 != null) {
                    suspendFunction2.invoke(callControl2.label, paragraphStyle3);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                final SipEvent sipEvent = (SipEvent)this.capture1;
                final CallUiState callUiState = (CallUiState)this.capture2;
                final long longValue2 = (long)o;
                final long callId = callUiState.callId;
                // The captured SipEvent must really be a CallManager, since its scope is needed to
                // launch the check.
                final CallManager callManager = (CallManager)sipEvent;
                // Launches at once on the manager's scope with the default start; the task gets
                // the call id read from the UI state when this invoke runs and the long argument,
                // so later changes to the state do not affect it.
                BuildersKt.launch(callManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, completion) -> new CallStateCheckTask(callManager, callId, longValue2).run((Continuation) completion));
                return Unit.INSTANCE;
            }
            case 15: {
                final Boolean checked = (Boolean)this.capture1;
                final Resources resources3 = (Resources)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder3 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder3, "$this$semantics");
                if (checked != null) {
                    // Same pattern as the selected check above: null leaves the state description
                    // unset, true and false choose between two strings.
                    final String text4 = resources3.getString((boolean)checked ? 2131362320 : 2131362317);
                    Intrinsics.checkNotNullExpressionValue(text4, "getString(...)");
                    SemanticsPropertiesKt.setStateDescription(semanticsBuilder3, text4);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                final Resources resources4 = (Resources)this.capture1;
                final DdiEntry ddiEntry = (DdiEntry)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder4 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder4, "$this$semantics");
                // The DDI entry's label is the only format argument of the description string.
                final Object[] array2 = { ddiEntry.label };
                final String text5 = resources4.getString(2131361925, array2);
                Intrinsics.checkNotNullExpressionValue(text5, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder4, text5);
                return Unit.INSTANCE;
            }
            case 17: {
                final Resources resources5 = (Resources)this.capture1;
                final Function0 action3 = (Function0)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder5 = (SemanticsPropertyReceiver)o;
                // The receiver name shows this runs inside clearAndSetSemantics, so any semantics
                // from child nodes are replaced by what is set here.
                Intrinsics.checkNotNullParameter(semanticsBuilder5, "$this$clearAndSetSemantics");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder5, CallHelpers.getText("ca_some_permissions_need_reviewing_to_receive_calls_in_the_backgrou"));
                V0.y_2.l(semanticsBuilder5, 0);
                // The click label comes from resources and the captured action is wrapped so that
                // activating the node through accessibility runs it.
                SemanticsPropertiesKt.onClick(semanticsBuilder5, resources5.getString(2131362369), new DelegatingAction(action3, 2));
                return Unit.INSTANCE;
            }
            case 18: {
                final Function1 transform = (Function1)this.capture1;
                ((MutableState)this.capture2).setValue(!(boolean)transform.invoke((Boolean)o));
                return Unit.INSTANCE;
            }
            case 19: {
                final Resources resources6 = (Resources)this.capture1;
                final State mutableState = (MutableState)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder6 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder6, "$this$semantics");
                // The state is read while semantics are built, so the description reflects the
                // value at that moment and a later change needs the semantics block to run again.
                final boolean enabled = (boolean)mutableState.getValue();
                final String text6 = resources6.getString(enabled ? 2131362278 : 2131362391);
                Intrinsics.checkNotNullExpressionValue(text6, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder6, text6);
                return Unit.INSTANCE;
            }
            case 20: {
                final SipEvent sipEvent2 = (SipEvent)this.capture1;
                final AccountEntry accountEntry = (AccountEntry)this.capture2;
                final String s = (String)o;
                Intrinsics.checkNotNullParameter(s, "it");
                String s2;
                if (accountEntry != null) {
                    // With no account entry, the value goes to the selected account (a null id).
                    s2 = accountEntry.settings.accountId;
                }
                else {
                    s2 = null;
                }
                // Returns whatever the manager reports for setting the option, so the caller sees
                // that result directly.
                return ((CallManager)sipEvent2).setNativeOptionForAccount(s2, s);
            }
            case 21: {
                final Function2 suspendFunction3 = (Function2)this.capture1;
                final State mutableState2 = (MutableState)this.capture2;
                final RecordingInfo recordingInfo = (RecordingInfo)o;
                Intrinsics.checkNotNullParameter(recordingInfo, "info");
                // The accounts come from the current UI state; the entry list in the fallback
                // reads the state again.
                final CallAccounts callAccounts = ((ProductSipUiState)mutableState2.getValue()).callAccounts;
                final RecordingMetadata metadata = recordingInfo.metadata;
                // The lookup goes by recording label first. If that fails, it falls back to the
                // first account entry whose id equals the label. When metadata is null, the
                // label compared is null.
                final CallAccountSummary findAccount = callAccounts.findAccount((metadata != null) ? metadata.label : null);
                // Stays null when neither the account lookup nor the entry scan finds a match, and
                // the callback still runs with that null name.
                Object name = null;
                if (findAccount == null) {
                    final Iterator iterator4 = CallScreens.accountEntries((ProductSipUiState)mutableState2.getValue()).iterator();
                    AccountEntry accountEntry2 = null;
                    while (iterator4.hasNext()) {
                        final AccountEntry next = (AccountEntry)iterator4.next();
                        // Compares with Intrinsics.areEqual, so a null label matches an entry
                        // whose account id is also null.
                        if (Intrinsics.areEqual(next.settings.accountId, (metadata != null) ? metadata.label : null)) {
                            accountEntry2 = next;
                            break;
                        }
                    }
                    if (accountEntry2 != null) {
                        name = accountEntry2.name;
                    }
                }
                else {
                    name = findAccount.name;
                }
                // Invoked as a plain Function2 and its return value is dropped; the recording info
                // is passed on unchanged.
                suspendFunction3.invoke(recordingInfo, name);
                return Unit.INSTANCE;
            }
            case 22: {
                final AttendedTransferState attendedTransferState = (AttendedTransferState)this.capture1;
                final Function1 transform2 = (Function1)this.capture2;
                final LayoutCoordinates focusEventData = (LayoutCoordinates)o;
                Intrinsics.checkNotNullParameter(focusEventData, "it");
                // Bounds are reported only when the transfer state says it is ready and a callback
                // exists; otherwise this layout pass is ignored.
                if (attendedTransferState.isReady() && transform2 != null) {
                    // Measures the node's box in the coordinates of its layout root with clipping
                    // enabled, so parts hidden by ancestor clips are excluded.
                    transform2.invoke(LayoutCoordinatesKt.findRootCoordinates(focusEventData).localBoundingBoxOf(focusEventData, true));
                }
                return Unit.INSTANCE;
            }
            case 23: {
                final AttendedTransferState attendedTransferState2 = (AttendedTransferState)this.capture1;
                final Resources resources7 = (Resources)this.capture2;
                final SemanticsPropertyReceiver semanticsBuilder7 = (SemanticsPropertyReceiver)o;
                Intrinsics.checkNotNullParameter(semanticsBuilder7, "$this$semantics");
                // Default description resource, replaced only when the transfer phase is exactly
                // RESUME_FAILED.
                int n = 2131362146;
                if (attendedTransferState2.phase == TransferPhase.RESUME_FAILED) {
                    n = 2131362366;
                }
                final String text7 = resources7.getString(n);
                Intrinsics.checkNotNullExpressionValue(text7, "getString(...)");
                SemanticsPropertiesKt.setContentDescription(semanticsBuilder7, text7);
                return Unit.INSTANCE;
            }
            case 24: {
                final Function0 action4 = (Function0)this.capture1;
                final Function0 action5 = (Function0)this.capture2;
                final TextContextMenuSession handle2 = (TextContextMenuSession)o;
                // The first action always runs, before the closing decision is made.
                action4.invoke();
                boolean booleanValue;
                if (action5 != null) {
                    // The second action decides whether the menu closes; its Boolean result is
                    // unboxed, so it must not return null.
                    booleanValue = (boolean)action5.invoke();
                }
                else {
                    // With no second action the menu always closes after the first action.
                    booleanValue = true;
                }
                if (booleanValue) {
                    handle2.close();
                }
                return Unit.INSTANCE;
            }
        }
        // Reached for any kind outside 9 to 24, so those instances do nothing and ignore both
        // captures and the argument.
        return Unit.INSTANCE;
    }
}
