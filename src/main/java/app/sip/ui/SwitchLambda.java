/*
 * Turns one Function1 class into many small UI callbacks, chosen by caseId: Compose semantics
 * builders, text-field change handlers, DisposableEffect bodies tied to a Lifecycle, and call,
 * recording and account-setting actions. Each instance carries three captured objects whose types
 * depend on caseId. invoke casts them and its argument to the types that case expects, so a
 * capture of the wrong type fails with ClassCastException on the first call rather than at
 * construction. Cases 0, 3 and 7 to 13 run inline in invoke, and cases 14 to 24 go to private
 * methods. Several cases rewrite CallManager.uiState through a compareAndSet retry loop so that
 * fields changed by other writers are not lost.
 */
package app.sip.ui;


import app.call.ResultKind;
import app.call.NotificationCategory;
import app.call.AccountEntry;
import app.call.InternalNumbers;
import app.call.AttendedTransferState;
import app.call.AudioEndpoint;
import app.call.AudioOutput2;
import app.call.ProductCallAudioState;
import app.call.ContactLookupStatus;
import app.call.SipEvent;
import app.call.CallManager;
import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.CallState;
import app.call.CallUiState;
import app.call.DialpadKeyCoroutine;
import app.call.Protocol;
import app.call.RecordingController;
import app.call.RecordingCopyState;
import app.call.ProductRecordingUiState;
import app.call.StateListener;
import app.call.SecondCallPolicy;
import app.call.ProductAccount;
import app.call.ProductSipUiState;
import app.call.AdmittingTransferGate;
import app.call.NativeCallCheckTask;
import recording.RecordingCopyResult;
import app.actions.ActionRunner;
import app.sip.SipAccountManager;
import app.ui.ConnectionStatus;
import app.ui.DelegatingAction;
import app.ui.ItemClickAction;
import app.ui.LifecycleObserverRemover;
import app.ui.LifecycleStateObserver;

import android.content.res.Resources;
import android.net.Uri;

import java.util.List;

import pl.aldemex.sip.bridge.NativeSipBridge;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputSession;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.text.input.EditProcessor;
import app.sip.support.CallHelpers;

/**
 * The four fields are final and set only by the constructors, so an instance always runs the same
 * case on the same captures.
 */
public final class SwitchLambda implements Function1 {
    /**
     * Values 0, 3 and 7 to 24 have their own bodies; every other value returns Unit.
     */
    public final int caseId;

    /**
     * Capture slots. Which object sits in which slot is fixed per case: case 12, for example,
     * reads the DTMF history from capturedA, the call from capturedB and the CallManager from
     * capturedC.
     */
    public final Object capturedA;
    public final Object capturedB;
    public final Object capturedC;

    /**
     * The argument order differs from the field order: the first argument goes to capturedC, the
     * second to capturedB and the MutableState to capturedA.
     */
    public SwitchLambda(Object capturedC, Object capturedB, MutableState capturedA, int caseId) {
        this.caseId = caseId;
        this.capturedC = capturedC;
        this.capturedB = capturedB;
        this.capturedA = capturedA;
    }

    /**
     * The first argument goes to capturedC, the second to capturedA and the third to capturedB.
     * The overloads differ only in which slot each positional argument lands in, so a caller must
     * use the one that matches its case's layout.
     */
    public SwitchLambda(Object capturedC, Object capturedA, Object capturedB, int caseId) {
        this.caseId = caseId;
        this.capturedC = capturedC;
        this.capturedA = capturedA;
        this.capturedB = capturedB;
    }

    /**
     * The first argument goes to capturedA, the Function1 to capturedC and the third argument to
     * capturedB.
     */
    public SwitchLambda(Object capturedA, Function1 capturedC, Object capturedB, int caseId) {
        this.caseId = caseId;
        this.capturedA = capturedA;
        this.capturedC = capturedC;
        this.capturedB = capturedB;
    }

    /**
     * Case 20. The content description is always set. A state description is added only when the
     * user has asked for the lookup and permission is missing: requestedEnabled true with
     * permissionGranted false adds it, while requestedEnabled false leaves only the content
     * description.
     */
    private final Object applyErrorSemantics(Object input) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        Resources resources = (Resources) this.capturedC;
        String string = resources.getString(2131361880);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SemanticsPropertiesKt.setContentDescription(semantics, string);
        // Both captures are the contacts lookup status: the switch the user turned on, and
        // whether the contacts permission lets the lookup run.
        ContactLookupStatus accountState = (ContactLookupStatus) this.capturedA;
        if (accountState.requestedEnabled && !((ContactLookupStatus) this.capturedB).permissionGranted) {
            String content = resources.getString(2131361884);
            Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
            SemanticsPropertiesKt.setStateDescription(semantics, content);
        }
        return Unit.INSTANCE;
    }

    /**
     * Case 16. Both candidate strings are formatted with the captured account label as their
     * argument.
     */
    private final Object applyStateSemantics(Object input) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        String accountLabel = (String) this.capturedB;
        Resources resources = (Resources) this.capturedC;
        // The first string is chosen whenever the state holds any Boolean, false included; the
        // second is chosen only when the value is null.
        String string = ((Boolean) ((MutableState) this.capturedA).getValue()) != null ? resources.getString(2131362403, accountLabel) : resources.getString(2131362173, accountLabel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SemanticsPropertiesKt.setContentDescription(semantics, string);
        V0.y_2.j(semantics, 0);
        return Unit.INSTANCE;
    }

    /**
     * Case 14, run under clearAndSetSemantics, so this node's description replaces everything its
     * children would report.
     */
    private final Object applyTitleSemantics(Object input) {
        ConnectionStatus connectionStatus = (ConnectionStatus) this.capturedA;
        Function0 action = (Function0) this.capturedB;
        Resources resources = (Resources) this.capturedC;
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
        Intrinsics.checkNotNullParameter(semantics, "$this$clearAndSetSemantics");
        Object connectionStatusLabel = connectionStatus.label;
        Object[] objArr = {connectionStatusLabel};
        // The status label is the single format argument of the description string.
        String string = resources.getString(2131362401, objArr);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SemanticsPropertiesKt.setContentDescription(semantics, string);
        // With a null action no click action is added, so accessibility services see the node as
        // not clickable.
        if (action != null) {
            V0.y_2.l(semantics, 0);
            // The click label is a string resource. The DelegatingAction wraps action with mode 1
            // and runs it when the accessibility click fires.
            SemanticsPropertiesKt.onClick(semantics, resources.getString(2131362327), new DelegatingAction(action, 1));
        }
        return Unit.INSTANCE;
    }

    /**
     * Case 17, a DisposableEffect body. It registers an observer, pushes an initial value and
     * returns a result whose dispose undoes both.
     */
    private final Object observeEnabledState(Object input) {
        Lifecycle lifecycle = (Lifecycle) this.capturedA;
        Function1 onStateChanged = (Function1) this.capturedC;
        // The entry is the internal-number settings, as lifecycleStateObserver (kind 0) reads it.
        InternalNumbers accountEntry = (InternalNumbers) this.capturedB;
        Intrinsics.checkNotNullParameter((DisposableEffectScope) input, "$this$DisposableEffect");
        // The same observer instance goes into the returned result, so that object refers to the
        // observer registered here.
        LifecycleStateObserver lifecycleStateObserver = new LifecycleStateObserver(0, onStateChanged, accountEntry);
        lifecycle.addObserver(lifecycleStateObserver);
        // The callback gets a first value at once, not only from lifecycleStateObserver. It is
        // true only when the entry is active and the lifecycle is at least STARTED.
        onStateChanged.invoke(accountEntry.active && lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0);
        // On dispose the observer is removed and the callback gets false, as on ON_STOP.
        return (DisposableEffectResult) () -> {
            lifecycle.removeObserver(lifecycleStateObserver);
            onStateChanged.invoke(Boolean.FALSE);
        };
    }

    private final Object observeLifecycle(Object input) {
        Lifecycle lifecycle = (Lifecycle) this.capturedC;
        Function0 action = (Function0) this.capturedB;
        MutableState mutableState = (MutableState) this.capturedA;
        Intrinsics.checkNotNullParameter((DisposableEffectScope) input, "$this$DisposableEffect");
        // This flag is shared by the observer and the remover, so dispose can tell whether ON_STOP
        // already ran action and does not run it a second time.
        Ref.BooleanRef p_2Var = new Ref.BooleanRef();
        // A start/stop effect: ON_START marks it started (the shared ref, and true in
        // mutableState); ON_STOP of a started effect clears both and runs action. The remover
        // runs action on dispose only while the effect is still started.
        LifecycleEventObserver b_2Var = (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                p_2Var.element = true;
                mutableState.setValue(Boolean.TRUE);
            } else if (event == Lifecycle.Event.ON_STOP && p_2Var.element) {
                p_2Var.element = false;
                mutableState.setValue(Boolean.FALSE);
                action.invoke();
            }
        };
        lifecycle.addObserver(b_2Var);
        // The observer is not removed here. Removal, together with the conditional final action,
        // is left to the returned remover when the effect is disposed.
        return new LifecycleObserverRemover(lifecycle, b_2Var, p_2Var, action);
    }

    /**
     * Case 21. The state is cleared to null before dialling. dial then gets the captured recipient
     * and the account id the user picked.
     */
    private final Object onAccountSelected(Object input) {
        SipEvent callActions = (SipEvent) this.capturedC;
        String recipient = (String) this.capturedB;
        MutableState mutableState = (MutableState) this.capturedA;
        String selectedAccountId = (String) input;
        Intrinsics.checkNotNullParameter(selectedAccountId, "accountId");
        mutableState.setValue(null);
        CallManager callManager = (CallManager) callActions;
        callManager.dial(null, recipient, selectedAccountId);
        return Unit.INSTANCE;
    }

    /**
     * Case 22. The entered number is normalized before it goes into the text field, so the field
     * never shows the raw input.
     */
    private final Object onNumberEntered(Object input) {
        TextFieldState textFieldState = (TextFieldState) this.capturedC;
        SipEvent callActions = (SipEvent) this.capturedB;
        MutableState mutableState = (MutableState) this.capturedA;
        String number = (String) input;
        Intrinsics.checkNotNullParameter(number, "number");
        CallScreens.updateTextFieldState(textFieldState, CallHelpers.normalizeNumber(number));
        // The call message (an earlier "enter a valid number" and the like) is cleared.
        CallHelpers.showMessage(callActions, null);
        // The flag is lowered last, after the field and the message have been updated.
        CallScreens.setBooleanState(mutableState, false);
        return Unit.INSTANCE;
    }

    /**
     * Case 23. The chosen protocol is always stored. Only the OTOTELEFON value also rewrites the
     * host and port; other protocols leave both untouched.
     */
    private final Object onProtocolSelected(Object input) {
        MutableState mutableState = (MutableState) this.capturedA;
        MutableState mutableState2 = (MutableState) this.capturedB;
        MutableState mutableState3 = (MutableState) this.capturedC;
        Protocol it = (Protocol) input;
        Intrinsics.checkNotNullParameter(it, "it");
        mutableState.setValue(it);
        if (it == Protocol.OTOTELEFON) {
            // The host is overwritten with a fixed value, whatever the user had typed.
            mutableState2.setValue("203.0.113.66");
            // Only 5060 and 6060 are kept as ports for this protocol, and anything else becomes
            // 5060. For example, "5061" or an empty field becomes "5060", while "6060" stays.
            if (!Intrinsics.areEqual((String) mutableState3.getValue(), "5060") && !Intrinsics.areEqual((String) mutableState3.getValue(), "6060")) {
                mutableState3.setValue("5060");
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Case 24. The state is set to true at the start, on every path. With no account entry the
     * choice becomes the manager's global second-call policy.
     */
    private final Object onSecondCallSettingChanged(Object input) {
        AccountEntry account = (AccountEntry) this.capturedC;
        SipEvent callActions = (SipEvent) this.capturedB;
        MutableState mutableState = (MutableState) this.capturedA;
        SecondCallPolicy value = (SecondCallPolicy) input;
        Intrinsics.checkNotNullParameter(value, "it");
        mutableState.setValue(Boolean.TRUE);
        if (account == null) {
            ((CallManager) callActions).setSecondCallPolicy(value);
        } else {
            String accountId = account.settings.accountId;
            CallManager callManager = (CallManager) callActions;
            MutableStateFlow state = callManager.uiState;
            ProductAccount storedAccount = callManager.registry.findAccount(accountId);
            if (storedAccount == null) {
                // No stored account: only the default account falls back to the global policy.
                if (accountId == null || accountId.equals(((ProductSipUiState) state.getValue()).savedAccountId)) {
                    callManager.setSecondCallPolicy(value);
                }
            } else {
                boolean saved;
                // While the manager is shutting down nothing is written, saved stays false, and
                // the failure message below is still posted.
                if (!callManager.shuttingDown) {
                    app.call.AccountStore editor = callManager.registry.accountForSlot(storedAccount.slot);
                    // The saved flag is whatever updateAccount returns for this edit of the stored
                    // account, with the new policy passed through mode 14.
                    saved = editor.updateAccount(new app.coroutine.SwitchLambda(14, value));
                } else {
                    saved = false;
                }
                if (saved) {
                    // The native stack is updated only after a successful save, and only when the
                    // account id resolves to a native index. An account with no native index is
                    // still synced.
                    Integer nativeIndex = callManager.accountResolver.resolveIndex(storedAccount.settings.accountId);
                    if (nativeIndex != null) {
                        int index = nativeIndex.intValue();
                        // The native flag is true only for NOTIFY. Every other policy sends false.
                        NativeSipBridge.waitingPolicy(index, value == SecondCallPolicy.NOTIFY);
                    }
                    callManager.syncAccounts();
                }
                Object current;
                // Each pass retries until state.compareAndSet accepts the pair, rebuilding the copy from a
                // freshly read value, so fields changed by other writers between the read and the
                // write are kept. The message is posted on both outcomes; only its text depends on
                // saved.
                while (!state.compareAndSet(current = state.getValue(),
                        ProductSipUiState.copy((ProductSipUiState) current, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                        null, null, null, null,
                        saved ? CallHelpers.getText("pr_second_call_setting_saved") : CallHelpers.getText("pr_could_not_save_the_second_call"),
                        ResultKind.GENERAL, null, null, null, null, false, null, null, null, null, null, false, false,
                        false, false, null, null, false, null, null, null, null, null, null, null, null, null, -1572865,
                        131071))) {
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Case 19. Turning the switch on before automatic recording has been confirmed only raises the
     * confirmation flag and leaves recording unchanged. For example, true with automaticConfirmed
     * false sets mutableState2 to true, while false, or true after confirmation, goes straight to
     * setAutomatic with false as its second argument.
     */
    private final Object onSwitchChanged(Object input) {
        StateListener recordingActions = (StateListener) this.capturedC;
        MutableState mutableState = (MutableState) this.capturedA;
        MutableState mutableState2 = (MutableState) this.capturedB;
        boolean z = (Boolean) input;
        if (z && !((ProductRecordingUiState) mutableState.getValue()).automaticConfirmed) {
            mutableState2.setValue(Boolean.TRUE);
        } else {
            ((RecordingController) recordingActions).setAutomatic(z, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Case 18. The picker flag is cleared first, whatever the result. A null uri ends the call
     * there, and a uri with no recording result to copy shows an error resource instead.
     */
    private final Object onUriSelected(Object input) {
        RecordingController recordingController = (RecordingController) this.capturedC;
        MutableState mutableState = (MutableState) this.capturedA;
        MutableState mutableState2 = (MutableState) this.capturedB;
        Uri uri = (Uri) input;
        CallScreens.setBooleanState(mutableState, false);
        if (uri != null) {
            if (((RecordingCopyState) recordingController.automaticState.getValue()).result != null) {
                String strB = uri.toString();
                Intrinsics.checkNotNullExpressionValue(strB, "toString(...)");
                RecordingCopyResult recording;
                // The state is read again under the lock because the first check was made without
                // it. Another selection may have started a copy or cleared the result in between.
                synchronized (recordingController.stateLock) {
                    RecordingCopyState recordingCopyState = (RecordingCopyState) recordingController.automaticState.getValue();
                    // A copy that is already running wins: this selection is dropped without a
                    // message.
                    if (recordingCopyState.busy) {
                        return Unit.INSTANCE;
                    }
                    recording = recordingCopyState.result;
                    if (recording == null) {
                        return Unit.INSTANCE;
                    }
                    MutableStateFlow s_2 = recordingController.automaticState;
                    boolean persistent = recordingCopyState.descriptionSaved;
                    // The state is marked busy, with the same result and descriptionSaved and the
                    // third field cleared, before the copy is dispatched. A second selection made
                    // meanwhile then stops at the busy check.
                    RecordingCopyState updatedState = new RecordingCopyState(true, recording, null, persistent);
                    s_2.setValue(updatedState);
                }
                // Dispatch happens outside the lock, so the copy itself never runs while stateLock
                // is held.
                recordingController.dispatcher.invoke(new ActionRunner(recordingController, strB, recording, 2));
            } else {
                mutableState2.setValue(Integer.valueOf(2131361885));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object input) {
        // caseId selects which captured lambda body runs.
        switch (this.caseId) {
            // Case 0. The full value, text plus selection, is always stored, but onTextChanged
            // fires only when the text differs. For example, with "12" stored, a cursor move that
            // keeps "12" fires nothing, while typing "3" fires with "123".
            case 0: {
                Function1 onTextChanged = (Function1) this.capturedC;
                MutableState valueState = (MutableState) this.capturedA;
                MutableState textState = (MutableState) this.capturedB;
                TextFieldValue newValue = (TextFieldValue) input;
                valueState.setValue(newValue);
                boolean zB = Intrinsics.areEqual((String) textState.getValue(), newValue.getAnnotatedString().getText());
                AnnotatedString g_2Var = newValue.getAnnotatedString();
                textState.setValue(g_2Var.getText());
                if (!zB) {
                    onTextChanged.invoke(g_2Var.getText());
                }
                return Unit.INSTANCE;
            }
            // Case 3. The edit commands are applied through the EditProcessor, the input session
            // is updated, and then the value is reported. The session is read from an ObjectRef at
            // call time, so a session opened after construction is still seen, and with no session
            // only the callback runs.
            case 3: {
                List edits = (List) input;
                EditProcessor b0_2Var = (EditProcessor) this.capturedA;
                Function1 onValueChange = (Function1) this.capturedC;
                TextInputSession d2_2 = (TextInputSession) ((Ref.ObjectRef) this.capturedB).element;
                TextFieldValue positiveTextEditCommandJobParam = b0_2Var.apply(edits);
                if (d2_2 != null) {
                    d2_2.updateState(null, positiveTextEditCommandJobParam);
                }
                onValueChange.invoke(positiveTextEditCommandJobParam);
                return Unit.INSTANCE;
            }
            // Case 7. The input is the call id. Nothing is changed, and the lookup result is
            // returned instead of Unit.
            case 7: {
                CallManager callManager = (CallManager) this.capturedC;
                SipAccountManager session = (SipAccountManager) this.capturedA;
                CallUiState lineInfo = (CallUiState) this.capturedB;
                long callId = (Long) input;
                // The account the runtime names for the call on this line (its generation), or null
                // when the runtime has moved on to another generation.
                return callManager.resolveMessage(session, lineInfo.generation, callId);
            }
            // Case 8. The call's audio state changes only if the manager's active account is still
            // the captured session and the current call matches the target's generation and id and
            // is not ENDING. In every other case p5 stays the value that was read, so
            // compareAndSet writes back the same object and the state is left as it was.
            case 8: {
                CallManager callManager2 = (CallManager) this.capturedC;
                SipAccountManager session2 = (SipAccountManager) this.capturedA;
                CallUiState targetCall = (CallUiState) this.capturedB;
                ProductCallAudioState audioRoute = (ProductCallAudioState) input;
                Intrinsics.checkNotNullParameter(audioRoute, "audio");
                MutableStateFlow state = callManager2.uiState;
                Object expected;
                ProductSipUiState p5;
                do {
                    Object value2;
                    expected = value2 = state.getValue();
                    p5 = (ProductSipUiState) value2;
                    CallUiState call = p5.call;
                    if (callManager2.activeAccount == session2 && call != null && call.generation == targetCall.generation && call.callId == targetCall.callId && call.phase != CallState.ENDING) {
                        // The speaker flag is true only when the current endpoint's output is
                        // SPEAKER. A missing endpoint gives null, which is not SPEAKER, so the
                        // flag is false.
                        AudioEndpoint device = audioRoute.findCurrentEndpoint();
                        p5 = ProductSipUiState.copy(p5, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                                null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                                null, null, false, false, false, false,
                                CallUiState.copy$default(call, 0L, null, null, null, null, null, 0L, 0L, null, false, false, false,
                                null, null, null, 0L, null, false, (device != null ? device.output : null) == AudioOutput2.SPEAKER,
                                audioRoute, -402653185), null, false, null, null, null, null, null, null, null, null, null,
                                -1, 131063);
                    }
                } while (!state.compareAndSet(expected, p5));
                return Unit.INSTANCE;
            }
            // Case 9, under clearAndSetSemantics. The row is announced by the captured text alone,
            // and an accessibility click calls transform with the row's entry through
            // ItemClickAction mode 1.
            case 9: {
                String str2 = (String) this.capturedA;
                Function1 transform = (Function1) this.capturedC;
                // The row's entry goes to the select callback as it is.
                Object contactEntry = this.capturedB;
                SemanticsPropertyReceiver clearAndSetSemantics = (SemanticsPropertyReceiver) input;
                Intrinsics.checkNotNullParameter(clearAndSetSemantics, "$this$clearAndSetSemantics");
                SemanticsPropertiesKt.setContentDescription(clearAndSetSemantics, str2);
                V0.y_2.l(clearAndSetSemantics, 0);
                SemanticsPropertiesKt.onClick(clearAndSetSemantics, null, new ItemClickAction(transform, contactEntry, 1));
                return Unit.INSTANCE;
            }
            // Case 10. The dialog closes on either answer. A true answer also turns the reminder
            // off before the recording action runs on the call, and the action runs in both cases.
            case 10: {
                StateListener recordingActions = (StateListener) this.capturedC;
                CallUiState call2 = (CallUiState) this.capturedB;
                MutableState showSetPinDialog = (MutableState) this.capturedA;
                boolean securePin = (Boolean) input;
                showSetPinDialog.setValue(Boolean.FALSE);
                if (securePin) {
                    ((RecordingController) recordingActions).setReminder(false);
                }
                ((RecordingController) recordingActions).onRecordingAction(call2);
                return Unit.INSTANCE;
            }
            // Case 11. A target that sanitizeDialNumber rejects (null) posts a "valid destination"
            // message through the same compareAndSet retry and starts nothing.
            case 11: {
                SipEvent callActions = (SipEvent) this.capturedC;
                CallUiState call3 = (CallUiState) this.capturedA;
                AttendedTransferState attendedTransfer = (AttendedTransferState) this.capturedB;
                String target = (String) input;
                Intrinsics.checkNotNullParameter(target, "target");
                long callId3 = call3.callId;
                CallManager callManager3 = (CallManager) callActions;
                String strD = CallHelpers.sanitizeDialNumber(target);
                if (strD == null) {
                    MutableStateFlow state2 = callManager3.uiState;
                    Object expected2;
                    ProductSipUiState p52;
                    NotificationCategory category;
                    do {
                        Object value3;
                        expected2 = value3 = state2.getValue();
                        p52 = (ProductSipUiState) value3;
                        category = NotificationCategory.GENERAL;
                    } while (!state2.compareAndSet(expected2,
                            ProductSipUiState.copy(p52, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                            null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                            null, null, false, false, false, false, null, null, false,
                            CallHelpers.getText("pr_enter_a_valid_destination_number"), category, null, null, null, null, null, null,
                            null, -1, 130879)));
                } else {
                    // The number to consult: dialled while the attended transfer admits it
                    // (AdmittingTransferGate), on the original call's account.
                    NativeCallCheckTask task = new NativeCallCheckTask(callManager3, (Function2) new AdmittingTransferGate(callManager3, callId3, 0L, strD), callId3, attendedTransfer.callId);
                    // launch returns at once. The check task runs on the manager's scope, and this
                    // callback does not wait for its outcome.
                    BuildersKt.launch(callManager3.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> task.run(continuation));
                }
                return Unit.INSTANCE;
            }
            // Case 12. The key is sent as a tone only through stopWithReason, keyed by the call id
            // with the reason "DTMF".
            case 12: {
                char key = (Character) input;
                SipEvent callActions2 = (SipEvent) this.capturedC;
                CallUiState call4 = (CallUiState) this.capturedB;
                MutableState allDtmf = (MutableState) this.capturedA;
                long callId2 = call4.callId;
                CallManager callManager4 = (CallManager) callActions2;
                StateFlow uiState = callManager4.uiState;
                // Only 0-9, * and # are sent as tones, and only when the current call is on
                // neither local nor remote hold; no current call counts as not held. The call state
                // keeps the hold as systemHeld, and a hold still being set up as systemHoldPending.
                if (StringsKt.contains("0123456789*#", key, false)) {
                    CallUiState activeCall = ((ProductSipUiState) uiState.getValue()).call;
                    if (activeCall == null || !activeCall.systemHeld) {
                        CallUiState currentCall = ((ProductSipUiState) uiState.getValue()).call;
                        if (currentCall == null || !currentCall.systemHoldPending) {
                            CallManager.stopWithReason(callManager4, callId2, "DTMF", new DialpadKeyCoroutine(callId2, key), true);
                        }
                    }
                }
                // The history is updated even when no tone was sent because of a hold, since the
                // append depends only on the key. A key outside the set leaves the history as it
                // was.
                String previous = (String) allDtmf.getValue();
                Intrinsics.checkNotNullParameter(previous, "previous");
                // Keeps at most the last 64 dialled digits.
                allDtmf.setValue(StringsKt.contains("0123456789*#", key, false) ? StringsKt.takeLast(previous + key, 64) : previous);
                return Unit.INSTANCE;
            }
            // Case 13. Each device row gets one of two state descriptions: the first when this
            // device's id equals the id of the call's current audio endpoint, and the second
            // otherwise.
            case 13: {
                AudioEndpoint audioDevice = (AudioEndpoint) this.capturedC;
                CallUiState call5 = (CallUiState) this.capturedA;
                Resources resources = (Resources) this.capturedB;
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                String string = resources.getString(Intrinsics.areEqual(audioDevice.id, call5.audio.currentId) ? 2131362383 : 2131362313);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                SemanticsPropertiesKt.setStateDescription(semantics, string);
                return Unit.INSTANCE;
            }
            // Cases 14 to 24 are handled by the private methods above, one method per case.
            case 14:
                return applyTitleSemantics(input);
            case 15:
                return observeLifecycle(input);
            case 16:
                return applyStateSemantics(input);
            case 17:
                return observeEnabledState(input);
            case 18:
                return onUriSelected(input);
            case 19:
                return onSwitchChanged(input);
            case 20:
                return applyErrorSemantics(input);
            case 21:
                return onAccountSelected(input);
            case 22:
                return onNumberEntered(input);
            case 23:
                return onProtocolSelected(input);
            case 24:
                return onSecondCallSettingChanged(input);
        }
        // caseId values 1, 2, 4, 5, 6, negatives and anything above 24 end here and do nothing.
        return Unit.INSTANCE;
    }

    /**
     * The boolean flag is not stored or read. The three captures are assigned in field order.
     */
    public SwitchLambda(int caseId, Object capturedA, Object capturedB, Object capturedC, boolean flag) {
        this.caseId = caseId;
        this.capturedA = capturedA;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
    }
}
