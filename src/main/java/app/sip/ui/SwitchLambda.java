package app.sip.ui;

import E.S0_2;
import E.X_2;
import E.b0_2;
import E.j1_2;
import E.n0_2;
import E.q1_2;
import E.u0_2;
import E.x_2;
import E.z0_2;

import app.call.ResultKind;
import app.call.NotificationCategory;
import app.call.AccountEntry;
import app.call.AccountState;
import app.call.AudioDevice;
import app.call.AudioDeviceType;
import app.call.AudioRouteState;
import app.call.SipEvent;
import app.call.CallManager;
import app.call.CallScreens;
import app.call.CallStateKt;
import app.call.CallState;
import app.call.CallUiState;
import app.call.ConnectionInfo;
import app.call.ContactEntry;
import app.call.DialpadKeyCoroutine;
import app.call.PrimaryAccount;
import app.call.Protocol;
import app.call.RecordingController;
import app.call.RecordingCopyState;
import app.call.ProductRecordingUiState;
import app.call.StateListener;
import app.call.SecondCallPolicy;
import app.call.SipUiState;
import app.call.ProductAccount;
import app.call.ProductSipUiState;
import app.call.CallTransferContinuationKt;
import app.line.LineInfo;
import recording.RecordingCopyResult;
import app.actions.ActionRunner;
import app.session.SipSession;
import app.ui.ConnectionStatus;
import app.ui.DelegatingAction;
import app.ui.ItemClickAction;
import app.ui.LifecycleObserverRemover;
import app.ui.LifecycleStateObserver;
import app.util.CallUtils;

import android.app.RemoteAction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.textclassifier.TextClassification;

import java.util.Collection;
import java.util.List;

import pl.aldemex.sip.bridge.NativeSipBridge;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import androidx.collection.MutableObjectList;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputSession;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import app.sip.support.CallHelpers;

/**
 * A single function object whose body is picked by caseId. Each case casts the three captured
 * fields and the input to its own types, so the objects given at construction must match the
 * chosen case or the call throws ClassCastException.
 */
public final class SwitchLambda implements Function1 {
    /**
     * Values 0 to 28 have their own bodies; every other value runs the default menu builder.
     */
    public final int caseId;

    public final Object capturedA;
    public final Object capturedB;
    public final Object capturedC;

    /**
     * Argument order here is capturedC, capturedB, capturedA; swapping two arguments still
     * compiles but hands each case the wrong object.
     */
    public SwitchLambda(Object capturedC, Object capturedB, MutableState capturedA, int caseId) {
        this.caseId = caseId;
        this.capturedC = capturedC;
        this.capturedB = capturedB;
        this.capturedA = capturedA;
    }

    /**
     * Argument order here is capturedC, capturedA, capturedB.
     */
    public SwitchLambda(Object capturedC, Object capturedA, Object capturedB, int caseId) {
        this.caseId = caseId;
        this.capturedC = capturedC;
        this.capturedA = capturedA;
        this.capturedB = capturedB;
    }

    /**
     * Argument order here is capturedA, capturedC, capturedB.
     */
    public SwitchLambda(Object capturedA, Function1 capturedC, Object capturedB, int caseId) {
        this.caseId = caseId;
        this.capturedA = capturedA;
        this.capturedC = capturedC;
        this.capturedB = capturedB;
    }

    private final Object applyErrorSemantics(Object input) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        Resources resources = (Resources) this.capturedC;
        String string = resources.getString(2131361880);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SemanticsPropertiesKt.setContentDescription(semantics, string);
        AccountState accountState = (AccountState) this.capturedA;
        // The second text is added only when the account is enabled and not connected; otherwise
        // only the first is set.
        if (accountState.enabled && !((ConnectionInfo) this.capturedB).connected) {
            String content = resources.getString(2131361884);
            Intrinsics.checkNotNullExpressionValue(content, "getString(...)");
            SemanticsPropertiesKt.setStateDescription(semantics, content);
        }
        return Unit.INSTANCE;
    }

    private final Object applyStateSemantics(Object input) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        String accountLabel = (String) this.capturedB;
        Resources resources = (Resources) this.capturedC;
        String string = ((Boolean) ((MutableState) this.capturedA).getValue()) != null ? resources.getString(2131362403, accountLabel) : resources.getString(2131362173, accountLabel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SemanticsPropertiesKt.setContentDescription(semantics, string);
        V0.y_2.j(semantics, 0);
        return Unit.INSTANCE;
    }

    private final Object applyTitleSemantics(Object input) {
        ConnectionStatus connectionStatus = (ConnectionStatus) this.capturedA;
        Function0 action = (Function0) this.capturedB;
        Resources resources = (Resources) this.capturedC;
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
        Intrinsics.checkNotNullParameter(semantics, "$this$clearAndSetSemantics");
        Object connectionStatusLabel = connectionStatus.label;
        Object[] objArr = {connectionStatusLabel};
        String string = resources.getString(2131362401, objArr);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SemanticsPropertiesKt.setContentDescription(semantics, string);
        // With a null action no click entry is added.
        if (action != null) {
            V0.y_2.l(semantics, 0);
            SemanticsPropertiesKt.onClick(semantics, resources.getString(2131362327), new DelegatingAction(action, 1));
        }
        return Unit.INSTANCE;
    }

    /**
     * Fills menuControl in a fixed order: cut, copy, paste, select all, autofill. Every item
     * object is built, but each is added only when its own test passes.
     */
    private final Object buildSelectionActions(Object input) {
        P.K_2 selectionState = (P.K_2) this.capturedC;
        CoroutineScope scope = (CoroutineScope) this.capturedA;
        Context context = (Context) this.capturedB;
        G.a_2 menuBuilder = (G.a_2) input;
        menuBuilder.a();
        MutableObjectList menuControl = menuBuilder.a;

        boolean collapsed = Y0.O_2.d(selectionState.a.f().g);
        // Cut needs a non-collapsed selection and m(); copy below needs only the non-collapsed
        // selection.
        boolean canCut = !collapsed && selectionState.m();
        P.P_2 cutAction = new P.P_2(selectionState, null, 0);
        P.O_2 cutLauncher = new P.O_2(scope, cutAction, 0);
        Resources resources = context.getResources();
        P.S_2 toolbarState;
        X_2 cutItem = new X_2(cutLauncher, null, selectionState, toolbarState = P.S_2.None, 5);
        if (canCut) {
            String string = resources.getString(android.R.string.cut);
            menuControl.add(new H.d_2(H.e_2.a, string, android.R.attr.actionModeCutDrawable, cutItem));
        }

        boolean collapsed2 = Y0.O_2.d(selectionState.a.f().g);
        P.P_2 copyAction = new P.P_2(selectionState, null, 1);
        P.O_2 copyLauncher = new P.O_2(scope, copyAction, 0);
        Resources resources2 = context.getResources();
        X_2 copyItem = new X_2(copyLauncher, null, selectionState, toolbarState, 5);
        if (!collapsed2) {
            String string2 = resources2.getString(android.R.string.copy);
            menuControl.add(new H.d_2(H.e_2.b, string2, android.R.attr.actionModeCopyDrawable, copyItem));
        }

        boolean canPaste;
        // Paste needs m() together with y.a; without y.a canPaste ends false.
        if (selectionState.m()) {
            if (selectionState.y.a) {
                canPaste = true;
            } else {
                Function0 clipboardProvider = selectionState.m;
                if (clipboardProvider != null && clipboardProvider.invoke() != null) {
                    throw new ClassCastException();
                }
                canPaste = false;
            }
        } else {
            canPaste = false;
        }
        P.P_2 pasteAction = new P.P_2(selectionState, null, 2);
        P.O_2 pasteLauncher = new P.O_2(scope, pasteAction, 0);
        Resources resources3 = context.getResources();
        X_2 pasteItem = new X_2(pasteLauncher, null, selectionState, toolbarState, 5);
        if (canPaste) {
            String string3 = resources3.getString(android.R.string.paste);
            menuControl.add(new H.d_2(H.e_2.c, string3, android.R.attr.actionModePasteDrawable, pasteItem));
        }

        O.M0_2 textState = selectionState.a;
        // Select all is offered unless Y0.O_2.e of the selection equals the text length: for a
        // 5-character text it is hidden only when that value is 5.
        boolean canSelectAll = Y0.O_2.e(textState.f().g) != textState.f().f.length();
        x_2 selectAllAfter = new x_2(selectionState, 7);
        x_2 selectAllAction = new x_2(selectionState, 8);
        Resources resources4 = context.getResources();
        X_2 selectAllItem = new X_2(selectAllAction, selectAllAfter, selectionState, P.S_2.Selection, 5);
        if (canSelectAll) {
            String string4 = resources4.getString(android.R.string.selectAll);
            menuControl.add(new H.d_2(H.e_2.d, string4, android.R.attr.actionModeSelectAllDrawable, selectAllItem));
        }

        // Autofill needs a collapsed selection, the opposite of copy, plus m().
        boolean canAutofill = selectionState.m() && Y0.O_2.d(selectionState.a.f().g);
        x_2 autofillAction = new x_2(selectionState, 9);
        Resources resources5 = context.getResources();
        X_2 autofillItem = new X_2(autofillAction, null, selectionState, toolbarState, 5);
        if (canAutofill) {
            String string5 = resources5.getString(android.R.string.autofill);
            menuControl.add(new H.d_2(H.e_2.e, string5, 0, autofillItem));
        }
        menuBuilder.a();
        return Unit.INSTANCE;
    }

    private final Object observeEnabledState(Object input) {
        Lifecycle lifecycle = (Lifecycle) this.capturedA;
        Function1 onStateChanged = (Function1) this.capturedC;
        AccountEntry accountEntry = (AccountEntry) this.capturedB;
        Intrinsics.checkNotNullParameter((DisposableEffectScope) input, "$this$DisposableEffect");
        // The same observer instance goes into the returned J1.c_2, so that object refers to the
        // observer registered here.
        LifecycleStateObserver lifecycleStateObserver = new LifecycleStateObserver(0, onStateChanged, accountEntry);
        lifecycle.addObserver(lifecycleStateObserver);
        // The callback gets a first value at once, not only from lifecycleStateObserver. It is
        // true only when the entry is enabled and the lifecycle is at least STARTED.
        onStateChanged.invoke(accountEntry.enabled && lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0);
        return new J1.c_2(lifecycle, lifecycleStateObserver, onStateChanged, 1);
    }

    private final Object observeLifecycle(Object input) {
        Lifecycle lifecycle = (Lifecycle) this.capturedC;
        Function0 action = (Function0) this.capturedB;
        MutableState mutableState = (MutableState) this.capturedA;
        Intrinsics.checkNotNullParameter((DisposableEffectScope) input, "$this$DisposableEffect");
        Ref.BooleanRef p_2Var = new Ref.BooleanRef();
        J1.b_2 b_2Var = new J1.b_2(p_2Var, action, mutableState, 1);
        lifecycle.addObserver(b_2Var);
        return new LifecycleObserverRemover(lifecycle, b_2Var, p_2Var, action);
    }

    private final Object onAccountSelected(Object input) {
        SipEvent callActions = (SipEvent) this.capturedC;
        String recipient = (String) this.capturedB;
        MutableState mutableState = (MutableState) this.capturedA;
        String selectedAccountId = (String) input;
        Intrinsics.checkNotNullParameter(selectedAccountId, "accountId");
        // mutableState is cleared before the call is placed; callActions must be a CallManager or
        // the cast throws.
        mutableState.setValue(null);
        CallManager callManager = (CallManager) callActions;
        callManager.placeCall(null, recipient, selectedAccountId);
        return Unit.INSTANCE;
    }

    private final Object onNumberEntered(Object input) {
        TextFieldState textFieldState = (TextFieldState) this.capturedC;
        SipEvent callActions = (SipEvent) this.capturedB;
        MutableState mutableState = (MutableState) this.capturedA;
        String number = (String) input;
        Intrinsics.checkNotNullParameter(number, "number");
        // The number is normalized before it reaches the field, and the flag is set false
        // afterwards.
        CallScreens.updateTextFieldState(textFieldState, CallHelpers.normalizeNumber(number));
        CallUtils.resetSelection(callActions, null);
        CallScreens.setBooleanState(mutableState, false);
        return Unit.INSTANCE;
    }

    private final Object onProtocolSelected(Object input) {
        MutableState mutableState = (MutableState) this.capturedA;
        MutableState mutableState2 = (MutableState) this.capturedB;
        MutableState mutableState3 = (MutableState) this.capturedC;
        Protocol it = (Protocol) input;
        Intrinsics.checkNotNullParameter(it, "it");
        mutableState.setValue(it);
        if (it == Protocol.OTOTELEFON) {
            mutableState2.setValue("203.0.113.66");
            // For OTOTELEFON the host is always overwritten, but the port is set to 5060 only when
            // it is neither 5060 nor 6060: "5080" becomes "5060", "6060" is kept. Other protocols
            // leave host and port as they are.
            if (!Intrinsics.areEqual((String) mutableState3.getValue(), "5060") && !Intrinsics.areEqual((String) mutableState3.getValue(), "6060")) {
                mutableState3.setValue("5060");
            }
        }
        return Unit.INSTANCE;
    }

    private final Object onSecondCallSettingChanged(Object input) {
        AccountEntry account = (AccountEntry) this.capturedC;
        SipEvent callActions = (SipEvent) this.capturedB;
        MutableState mutableState = (MutableState) this.capturedA;
        SecondCallPolicy value = (SecondCallPolicy) input;
        Intrinsics.checkNotNullParameter(value, "it");
        // Set to TRUE before the outcome is known, including the paths that save nothing.
        mutableState.setValue(Boolean.TRUE);
        if (account == null) {
            ((CallManager) callActions).setSecondCallPolicy(value);
        } else {
            String accountId = account.settings.accountId;
            CallManager callManager = (CallManager) callActions;
            MutableStateFlow state = callManager.uiState;
            ProductAccount storedAccount = callManager.registry.findAccount(accountId);
            // Without a stored account the policy goes global only for a null id or the default
            // account's id; any other id saves nothing and posts no message.
            if (storedAccount == null) {
                // No stored account: only the default account falls back to the global policy.
                if (accountId == null || accountId.equals(((ProductSipUiState) state.getValue()).savedAccountId)) {
                    callManager.setSecondCallPolicy(value);
                }
            } else {
                boolean saved;
                // Nothing is written before isReady(); saved then stays false and the failure
                // message is posted.
                if (!callManager.shuttingDown) {
                    app.call.AccountStore editor = callManager.registry.accountForSlot(storedAccount.slot);
                    saved = editor.updateAccount(new app.coroutine.SwitchLambda(14, value));
                } else {
                    saved = false;
                }
                if (saved) {
                    // The native flag is pushed only after a successful save and only when an
                    // index exists for the id; syncAccounts runs after every successful save, with
                    // or without an index.
                    Integer nativeIndex = callManager.accountResolver.resolveIndex(storedAccount.settings.accountId);
                    if (nativeIndex != null) {
                        int index = nativeIndex.intValue();
                        // The native side gets true only for NOTIFY and false for every other
                        // kind.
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

    private final Object onSwitchChanged(Object input) {
        StateListener recordingActions = (StateListener) this.capturedC;
        MutableState mutableState = (MutableState) this.capturedA;
        MutableState mutableState2 = (MutableState) this.capturedB;
        boolean z = (Boolean) input;
        // Turning on without confirmed consent only raises the dialog flag and does not call
        // setEnabled; turning off is applied directly whatever the consent state.
        if (z && !((ProductRecordingUiState) mutableState.getValue()).automaticConfirmed) {
            mutableState2.setValue(Boolean.TRUE);
        } else {
            ((RecordingController) recordingActions).setAutomatic(z, false);
        }
        return Unit.INSTANCE;
    }

    private final Object onDragEnd(Object input) {
        N2.J2_2 focusRequester = (N2.J2_2) this.capturedC;
        P.K_2 k_2 = (P.K_2) this.capturedA;
        O.k0_2 k0_2 = (O.k0_2) this.capturedB;
        t0.b_2 position = (t0.b_2) input;
        focusRequester.b();
        boolean z = k_2.i;
        O.I0_2 i0_2 = k_2.b;
        // Apart from focusRequester.b(), nothing runs unless both i and d are set on k_2.
        if (z && k_2.d) {
            k0_2.b();
            // w(true) is skipped for empty text.
            if (k_2.a.f().f.length() > 0) {
                k_2.w(true);
            }
            k_2.x(P.S_2.None);
            k_2.u(O.P_2.o(i0_2, i0_2.a(position.a)));
        }
        return Unit.INSTANCE;
    }

    private final Object onDragStart(Object input) {
        Ref.LongRef longRef = (Ref.LongRef) this.capturedC;
        P.K_2 k_2 = (P.K_2) this.capturedA;
        Ref.LongRef longRef2 = (Ref.LongRef) this.capturedB;
        longRef.element = S.O_2.a(k_2.k().b());
        // longRef2 restarts at 0 on every drag start.
        longRef2.element = 0L;
        k_2.v(true);
        L0.w_2 focusedRect = k_2.q();
        // 9205357640488583168L is the unspecified offset.
        long jH = focusedRect != null ? focusedRect.h(0L) : 9205357640488583168L;
        k_2.n.setValue(new t0.b_2(jH));
        k_2.A(n0_2.Cursor, longRef.element);
        return Unit.INSTANCE;
    }

    private final Object onPointerHit(Object input) {
        S.m_2 m_2Var = (S.m_2) this.capturedC;
        L0.E_2 e_2 = (L0.E_2) this.capturedA;
        Ref.BooleanRef booleanRef = (Ref.BooleanRef) this.capturedB;
        H0.v_2 pointerEvent = (H0.v_2) input;
        // booleanRef is only ever set to true here; a miss leaves an earlier true in place.
        if (m_2Var.d(pointerEvent.c, e_2)) {
            pointerEvent.a();
            booleanRef.element = true;
        }
        return Unit.INSTANCE;
    }

    private final Object onUriSelected(Object input) {
        RecordingController recordingController = (RecordingController) this.capturedC;
        MutableState mutableState = (MutableState) this.capturedA;
        MutableState mutableState2 = (MutableState) this.capturedB;
        Uri uri = (Uri) input;
        // The flag is cleared before any check, so it ends false even for a null uri or a refused
        // copy.
        CallScreens.setBooleanState(mutableState, false);
        if (uri != null) {
            // This first test reads worker.d outside the lock; the checks that decide are repeated
            // under stateLock on observableState.
            if (((RecordingCopyState) recordingController.automaticState.getValue()).result != null) {
                String strB = uri.toString();
                Intrinsics.checkNotNullExpressionValue(strB, "toString(...)");
                RecordingCopyResult recording;
                // Checking busy and writing the busy state in one locked block means a second
                // selection arriving before the copy finishes returns early instead of starting
                // another.
                synchronized (recordingController.stateLock) {
                    RecordingCopyState recordingCopyState = (RecordingCopyState) recordingController.automaticState.getValue();
                    if (recordingCopyState.busy) {
                        return Unit.INSTANCE;
                    }
                    recording = recordingCopyState.result;
                    if (recording == null) {
                        return Unit.INSTANCE;
                    }
                    MutableStateFlow s_2 = recordingController.automaticState;
                    boolean persistent = recordingCopyState.descriptionSaved;
                    // The persistent flag is carried into the busy state unchanged; the third
                    // field is reset to null.
                    RecordingCopyState updatedState = new RecordingCopyState(true, recording, null, persistent);
                    s_2.setValue(updatedState);
                }
                // The work is queued only after the lock is released.
                recordingController.dispatcher.invoke(new ActionRunner(recordingController, strB, recording, 2));
            } else {
                // Without a recording the resource id goes into mutableState2 and nothing is
                // copied.
                mutableState2.setValue(Integer.valueOf(2131361885));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object input) {
        // caseId selects which captured lambda body runs.
        switch (this.caseId) {
            case 0: {
                Function1 onTextChanged = (Function1) this.capturedC;
                MutableState valueState = (MutableState) this.capturedA;
                MutableState textState = (MutableState) this.capturedB;
                TextFieldValue newValue = (TextFieldValue) input;
                valueState.setValue(newValue);
                // The old text is compared before textState is overwritten. onTextChanged fires
                // only when the text itself changed, so a new value with the same text does not
                // call it.
                boolean zB = Intrinsics.areEqual((String) textState.getValue(), newValue.getAnnotatedString().getText());
                AnnotatedString g_2Var = newValue.getAnnotatedString();
                textState.setValue(g_2Var.getText());
                if (!zB) {
                    onTextChanged.invoke(g_2Var.getText());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                z0_2 fieldState = (z0_2) this.capturedC;
                long composition = ((d1.y_2) this.capturedA).b;
                OffsetMapping offsetMapping = (OffsetMapping) this.capturedB;
                w0.d_2 drawScope = (w0.d_2) input;
                j1_2 layoutProxy = fieldState.d();
                if (layoutProxy != null) {
                    u0.q_2 canvas = drawScope.J().o();
                    long selection = ((Y0.O_2) fieldState.A.getValue()).a;
                    long highlight = ((Y0.O_2) fieldState.B.getValue()).a;
                    Y0.L_2 textLayout = layoutProxy.a;
                    u0.g_2 paint = fieldState.y;
                    long selectionColor = fieldState.z;
                    // Only one range is filled per draw, in the order selection, highlight,
                    // composition; a later one is painted only when Y0.O_2.d holds for every
                    // earlier one.
                    if (!Y0.O_2.d(selection)) {
                        paint.e(selectionColor);
                        int start = offsetMapping.originalToTransformed(Y0.O_2.g(selection));
                        int end = offsetMapping.originalToTransformed(Y0.O_2.f(selection));
                        // A range whose mapped ends coincide is skipped.
                        if (start != end) {
                            canvas.f(textLayout.i(start, end), paint);
                        }
                    } else if (!Y0.O_2.d(highlight)) {
                        long textColor = textLayout.a.b.b();
                        u0.s_2 color = new u0.s_2(textColor);
                        // A text color of 16L is treated as absent and falls back to u0.s_2.b.
                        if (textColor == 16L) {
                            color = null;
                        }
                        long baseColor;
                        if (color != null) {
                            baseColor = color.a;
                        } else {
                            baseColor = u0.s_2.b;
                        }
                        // The highlight scales u0.s_2.d(baseColor) by 0.2: a value of 1.0 becomes
                        // 0.2.
                        paint.e(u0.s_2.b(u0.s_2.d(baseColor) * 0.2F, baseColor));
                        int start = offsetMapping.originalToTransformed(Y0.O_2.g(highlight));
                        int end = offsetMapping.originalToTransformed(Y0.O_2.f(highlight));
                        if (start != end) {
                            canvas.f(textLayout.i(start, end), paint);
                        }
                    } else if (!Y0.O_2.d(composition)) {
                        paint.e(selectionColor);
                        int start = offsetMapping.originalToTransformed(Y0.O_2.g(composition));
                        int end = offsetMapping.originalToTransformed(Y0.O_2.f(composition));
                        if (start != end) {
                            canvas.f(textLayout.i(start, end), paint);
                        }
                    }
                    Y0.F_2.h(canvas, textLayout);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Ref.BooleanRef matched = (Ref.BooleanRef) this.capturedC;
                Y0.e_2 target = (Y0.e_2) this.capturedA;
                Y0.G_2 style = (Y0.G_2) this.capturedB;
                Y0.e_2 current = (Y0.e_2) input;
                Y0.e_2 result = current;
                if (matched.element) {
                    Object obj = current.a;
                    int i5 = current.c;
                    int i6 = current.b;
                    // Replacement also needs a G_2 element with the same b and c values as target.
                    // A null style gives a new default G_2 instead.
                    if ((obj instanceof Y0.G_2) && i6 == target.b && i5 == target.c) {
                        result = new Y0.e_2(i6, i5, style == null ? new Y0.G_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535) : style);
                    }
                }
                // matched is updated after the element is handled, so for the next element it
                // tells whether this one equalled target; only the element right after a match can
                // be replaced.
                matched.element = target.equals(current);
                return result;
            }
            case 3: {
                List edits = (List) input;
                EditProcessor b0_2Var = (EditProcessor) this.capturedA;
                Function1 onValueChange = (Function1) this.capturedC;
                TextInputSession d2_2 = (TextInputSession) ((Ref.ObjectRef) this.capturedB).element;
                TextFieldValue positiveTextEditCommandJobParam = b0_2Var.apply(edits);
                // The new value goes to d2_2 first, when it is present, then to onValueChange.
                if (d2_2 != null) {
                    d2_2.updateState(null, positiveTextEditCommandJobParam);
                }
                onValueChange.invoke(positiveTextEditCommandJobParam);
                return Unit.INSTANCE;
            }
            case 4: {
                u0_2 command = (u0_2) this.capturedC;
                S0_2 keyInput = (S0_2) this.capturedA;
                Ref.BooleanRef handled = (Ref.BooleanRef) this.capturedB;
                S.Y_2 editCommand = (S.Y_2) input;
                // Dispatches on command.ordinal(); ordinals 12 and 48 do nothing and any ordinal
                // above 48 throws T0.e_2.
                switch (command.ordinal()) {
                    case 0:
                        // e.a is cleared before the move, and most moves do nothing on empty text.
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            // When Y0.O_2.d holds for f, i() runs; otherwise the offset passed
                            // twice to q comes from the bound chosen by f(). Case 1 mirrors this
                            // with m() and the opposite bound.
                            if (Y0.O_2.d(editCommand.f)) {
                                editCommand.i();
                            } else if (editCommand.f()) {
                                int start = Y0.O_2.g(editCommand.f);
                                editCommand.q(start, start);
                            } else {
                                int end = Y0.O_2.f(editCommand.f);
                                editCommand.q(end, end);
                            }
                        }
                        break;
                    case 1:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            if (Y0.O_2.d(editCommand.f)) {
                                editCommand.m();
                            } else if (editCommand.f()) {
                                int end2 = Y0.O_2.f(editCommand.f);
                                editCommand.q(end2, end2);
                            } else {
                                int start2 = Y0.O_2.g(editCommand.f);
                                editCommand.q(start2, start2);
                            }
                        }
                        break;
                    case 2:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            // Cases 2 and 3 choose between e() and d() by f(), in opposite orders;
                            // a null result leaves q uncalled.
                            if (!editCommand.f()) {
                                editCommand.e.a = null;
                                if (editCommand.g.e.length() > 0) {
                                    Number numE = editCommand.e();
                                    if (numE != null) {
                                        int iIntValue = numE.intValue();
                                        editCommand.q(iIntValue, iIntValue);
                                    }
                                }
                            } else {
                                editCommand.e.a = null;
                                if (editCommand.g.e.length() > 0) {
                                    Number numD = editCommand.d();
                                    if (numD != null) {
                                        int iIntValue2 = numD.intValue();
                                        editCommand.q(iIntValue2, iIntValue2);
                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            if (!editCommand.f()) {
                                editCommand.e.a = null;
                                if (editCommand.g.e.length() > 0) {
                                    Number numD2 = editCommand.d();
                                    if (numD2 != null) {
                                        int iIntValue3 = numD2.intValue();
                                        editCommand.q(iIntValue3, iIntValue3);
                                    }
                                }
                            } else {
                                editCommand.e.a = null;
                                if (editCommand.g.e.length() > 0) {
                                    Number numE2 = editCommand.e();
                                    if (numE2 != null) {
                                        int iIntValue4 = numE2.intValue();
                                        editCommand.q(iIntValue4, iIntValue4);
                                    }
                                }
                            }
                        }
                        break;
                    case 4:
                        editCommand.j();
                        break;
                    case 5:
                        editCommand.l();
                        break;
                    case 6:
                        editCommand.o();
                        break;
                    case 7:
                        editCommand.n();
                        break;
                    case 8:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            if (!editCommand.f()) {
                                editCommand.n();
                            } else {
                                editCommand.o();
                            }
                        }
                        break;
                    case 9:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            if (!editCommand.f()) {
                                editCommand.o();
                            } else {
                                editCommand.n();
                            }
                        }
                        break;
                    case 10:
                        // Cases 10 and 11 step with g(c, -1) or g(c, 1) and need c non-null;
                        // unlike most cases they leave e.a as it is.
                        if (editCommand.g.e.length() > 0) {
                            Y0.L_2 l_26 = editCommand.c;
                            if (l_26 != null) {
                                int iG = editCommand.g(l_26, -1);
                                editCommand.q(iG, iG);
                            }
                        }
                        break;
                    case 11:
                        if (editCommand.g.e.length() > 0) {
                            Y0.L_2 l_27 = editCommand.c;
                            if (l_27 != null) {
                                int iG2 = editCommand.g(l_27, 1);
                                editCommand.q(iG2, iG2);
                            }
                        }
                        break;
                    case 12:
                    case 48:
                        break;
                    case 13:
                        // Cases 13 and 14 do the same with h on i.
                        if (editCommand.g.e.length() > 0) {
                            j1_2 j1_2Var = editCommand.i;
                            if (j1_2Var != null) {
                                int iH = editCommand.h(j1_2Var, -1);
                                editCommand.q(iH, iH);
                            }
                        }
                        break;
                    case 14:
                        if (editCommand.g.e.length() > 0) {
                            j1_2 j1_2Var2 = editCommand.i;
                            if (j1_2Var2 != null) {
                                int iH2 = editCommand.h(j1_2Var2, 1);
                                editCommand.q(iH2, iH2);
                            }
                        }
                        break;
                    case 15:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            // Case 15 passes 0 and case 16 the text length to q; both need
                            // non-empty text.
                            editCommand.q(0, 0);
                        }
                        break;
                    case 16: {
                        editCommand.e.a = null;
                        Y0.g_2 g_2Var2 = editCommand.g;
                        if (g_2Var2.e.length() > 0) {
                            int length = g_2Var2.e.length();
                            editCommand.q(length, length);
                        }
                        break;
                    }
                    case 17:
                        // Cases 17 to 19 act on keyInput.b and ignore editCommand.
                        keyInput.b.d(false);
                        break;
                    case 18:
                        keyInput.b.p();
                        break;
                    case 19:
                        keyInput.b.f();
                        break;
                    case 20: {
                        // Cases 20 to 25 differ only in the C.b_2 argument; a null list is not
                        // passed on.
                        List listA = editCommand.a(new C.b_2(3));
                        if (listA != null) {
                            keyInput.a(listA);
                        }
                        break;
                    }
                    case 21: {
                        List listA2 = editCommand.a(new C.b_2(4));
                        if (listA2 != null) {
                            keyInput.a(listA2);
                        }
                        break;
                    }
                    case 22: {
                        List listA3 = editCommand.a(new C.b_2(5));
                        if (listA3 != null) {
                            keyInput.a(listA3);
                        }
                        break;
                    }
                    case 23: {
                        List listA4 = editCommand.a(new C.b_2(6));
                        if (listA4 != null) {
                            keyInput.a(listA4);
                        }
                        break;
                    }
                    case 24: {
                        List listA5 = editCommand.a(new C.b_2(7));
                        if (listA5 != null) {
                            keyInput.a(listA5);
                        }
                        break;
                    }
                    case 25: {
                        List listA6 = editCommand.a(new C.b_2(8));
                        if (listA6 != null) {
                            keyInput.a(listA6);
                        }
                        break;
                    }
                    case 26: {
                        editCommand.e.a = null;
                        Y0.g_2 g_2Var3 = editCommand.g;
                        if (g_2Var3.e.length() > 0) {
                            // Case 26 passes 0 and the full text length.
                            editCommand.q(0, g_2Var3.e.length());
                        }
                        break;
                    }
                    case 27:
                        // Cases 27 to 42 repeat the moves of the lower cases and each ends with
                        // p(); 27 and 28 use only i() and m(), without the f() handling of cases 0
                        // and 1.
                        editCommand.i();
                        editCommand.p();
                        break;
                    case 28:
                        editCommand.m();
                        editCommand.p();
                        break;
                    case 29:
                        if (editCommand.g.e.length() > 0) {
                            Y0.L_2 l_28 = editCommand.c;
                            if (l_28 != null) {
                                int iG3 = editCommand.g(l_28, -1);
                                editCommand.q(iG3, iG3);
                            }
                        }
                        editCommand.p();
                        break;
                    case 30:
                        if (editCommand.g.e.length() > 0) {
                            Y0.L_2 l_29 = editCommand.c;
                            if (l_29 != null) {
                                int iG4 = editCommand.g(l_29, 1);
                                editCommand.q(iG4, iG4);
                            }
                        }
                        editCommand.p();
                        break;
                    case 31:
                        if (editCommand.g.e.length() > 0) {
                            j1_2 j1_2Var3 = editCommand.i;
                            if (j1_2Var3 != null) {
                                int iH3 = editCommand.h(j1_2Var3, -1);
                                editCommand.q(iH3, iH3);
                            }
                        }
                        editCommand.p();
                        break;
                    case 32:
                        if (editCommand.g.e.length() > 0) {
                            j1_2 j1_2Var4 = editCommand.i;
                            if (j1_2Var4 != null) {
                                int iH4 = editCommand.h(j1_2Var4, 1);
                                editCommand.q(iH4, iH4);
                            }
                        }
                        editCommand.p();
                        break;
                    case 33:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            editCommand.q(0, 0);
                        }
                        editCommand.p();
                        break;
                    case 34: {
                        editCommand.e.a = null;
                        Y0.g_2 g_2Var4 = editCommand.g;
                        if (g_2Var4.e.length() > 0) {
                            int length2 = g_2Var4.e.length();
                            editCommand.q(length2, length2);
                        }
                        editCommand.p();
                        break;
                    }
                    case 35:
                        // Case 35 follows case 3's order of d() and e(), and case 36 follows case
                        // 2's.
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            if (!editCommand.f()) {
                                editCommand.e.a = null;
                                if (editCommand.g.e.length() > 0) {
                                    Number numD3 = editCommand.d();
                                    if (numD3 != null) {
                                        int iIntValue6 = numD3.intValue();
                                        editCommand.q(iIntValue6, iIntValue6);
                                    }
                                }
                            } else {
                                editCommand.e.a = null;
                                if (editCommand.g.e.length() > 0) {
                                    Number numE3 = editCommand.e();
                                    if (numE3 != null) {
                                        int iIntValue5 = numE3.intValue();
                                        editCommand.q(iIntValue5, iIntValue5);
                                    }
                                }
                            }
                        }
                        editCommand.p();
                        break;
                    case 36:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            if (!editCommand.f()) {
                                editCommand.e.a = null;
                                if (editCommand.g.e.length() > 0) {
                                    Number numE4 = editCommand.e();
                                    if (numE4 != null) {
                                        int iIntValue8 = numE4.intValue();
                                        editCommand.q(iIntValue8, iIntValue8);
                                    }
                                }
                            } else {
                                editCommand.e.a = null;
                                if (editCommand.g.e.length() > 0) {
                                    Number numD4 = editCommand.d();
                                    if (numD4 != null) {
                                        int iIntValue7 = numD4.intValue();
                                        editCommand.q(iIntValue7, iIntValue7);
                                    }
                                }
                            }
                        }
                        editCommand.p();
                        break;
                    case 37:
                        editCommand.j();
                        editCommand.p();
                        break;
                    case 38:
                        editCommand.l();
                        editCommand.p();
                        break;
                    case 39:
                        editCommand.o();
                        editCommand.p();
                        break;
                    case 40:
                        editCommand.n();
                        editCommand.p();
                        break;
                    case 41:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            if (!editCommand.f()) {
                                editCommand.n();
                            } else {
                                editCommand.o();
                            }
                        }
                        editCommand.p();
                        break;
                    case 42:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            if (!editCommand.f()) {
                                editCommand.o();
                            } else {
                                editCommand.n();
                            }
                        }
                        editCommand.p();
                        break;
                    case 43:
                        editCommand.e.a = null;
                        if (editCommand.g.e.length() > 0) {
                            long j9 = editCommand.f;
                            int i7 = Y0.O_2.c;
                            // The offset is the low 32 bits of f: for f = 0x0000000300000007 the
                            // value passed twice to q is 7. The high half is ignored.
                            int upperBound = (int) (j9 & 4294967295L);
                            editCommand.q(upperBound, upperBound);
                        }
                        break;
                    case 44: {
                        if (!keyInput.e) {
                            // Without keyInput.e the newline command is passed to keyInput.a; with
                            // it, handled.element takes the result of b(...) and no command is passed.
                            keyInput.a(CollectionsKt.listOf(new d1.a_2(1, "\n")));
                            break;
                        }
                        b0_2 b0_2Var2 = keyInput.a.x;
                        int visibleTextLayoutHeight = keyInput.l;
                        handled.element = b0_2Var2.e.r.b(visibleTextLayoutHeight);
                        break;
                    }
                    case 45:
                        if (!keyInput.e) {
                            keyInput.a(CollectionsKt.listOf(new d1.a_2(1, "\t")));
                            break;
                        }
                        // With keyInput.e set, tab passes nothing and leaves handled.element false.
                        handled.element = false;
                        break;
                    case 46: {
                        // Undo first records the current value through a(...), then pops. The pop
                        // needs both a head and a node behind it, so the last remaining entry is
                        // never removed and undo on a one-entry history restores nothing.
                        q1_2 q1_2VarH = keyInput.h;
                        if (q1_2VarH != null) {
                            q1_2VarH.a(d1.y_2.a(editCommand.h, editCommand.g, editCommand.f, 4));
                        }
                        q1_2 q1_2Var = keyInput.h;
                        if (q1_2Var != null) {
                            O.L_2 head = q1_2Var.a;
                            O.L_2 previous;
                            TextFieldValue restored;
                            if (head != null && (previous = (O.L_2) head.e) != null) {
                                q1_2Var.a = previous;
                                // c follows the text lengths on the undo side: with c at 12 and an
                                // undone text of 5 characters it drops to 7. Case 47 adds the same
                                // length back.
                                q1_2Var.c -= ((TextFieldValue) head.f).getAnnotatedString().getText().length();
                                TextFieldValue undone = (TextFieldValue) head.f;
                                O.L_2 next = q1_2Var.b;
                                // The undone value is pushed onto the list headed by b, which is
                                // where case 47 takes it from.
                                q1_2Var.b = new O.L_2(7, next, undone);
                                restored = (TextFieldValue) previous.f;
                            } else {
                                restored = null;
                            }
                            if (restored != null) {
                                // keyInput.k is called only with a non-null value, so it is not
                                // called when there is nothing to restore.
                                keyInput.k.invoke(restored);
                            }
                        }
                        break;
                    }
                    case 47: {
                        // Redo pops from b and pushes onto a, the reverse of case 46; nothing
                        // happens when b is empty.
                        q1_2 q1_2Var2 = keyInput.h;
                        if (q1_2Var2 != null) {
                            O.L_2 l_210 = q1_2Var2.b;
                            TextFieldValue restored;
                            if (l_210 != null) {
                                q1_2Var2.b = (O.L_2) l_210.e;
                                TextFieldValue redone = (TextFieldValue) l_210.f;
                                O.L_2 next2 = q1_2Var2.a;
                                q1_2Var2.a = new O.L_2(7, next2, redone);
                                int i9 = q1_2Var2.c;
                                q1_2Var2.c = redone.getAnnotatedString().getText().length() + i9;
                                restored = (TextFieldValue) l_210.f;
                            } else {
                                restored = null;
                            }
                            if (restored != null) {
                                keyInput.k.invoke(restored);
                            }
                        }
                        break;
                    }
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            // Turns each item of itemsProvider.a into an entry of m; only H.d_2, H.h_2 and H.f_2
            // items produce anything.
            case 5: {
                H.c_2 itemsProvider = (H.c_2) this.capturedC;
                Context context = (Context) this.capturedA;
                H.g_2 queryCallback = (H.g_2) this.capturedB;
                t.d_2 m = (t.d_2) input;
                Object items = itemsProvider.a;
                int size = ((Collection) items).size();
                for (int i10 = 0; i10 < size; i10++) {
                    H.b_2 o = (H.b_2) ((List) items).get(i10);
                    if (o instanceof H.d_2) {
                        H.d_2 menuItem = (H.d_2) o;
                        B2.C_2 label = new B2.C_2(4, menuItem);
                        ComposableLambda icon;
                        // An item whose c is 0 gets no icon.
                        if (menuItem.c == 0) {
                            icon = null;
                        } else {
                            icon = ComposableLambdaKt.composableLambdaInstance(-1930700965, true, new J.m_2(0, menuItem));
                        }
                        t.d_2.b(m, label, icon, new A.d0_2(7, menuItem, queryCallback), 6);
                    } else if (o instanceof H.h_2) {
                        H.h_2 h_2Var = (H.h_2) o;
                        // With a null context classification items are left out, while the other
                        // item kinds are still added.
                        if (context != null) {
                            int i11 = h_2Var.c;
                            TextClassification textClassification = h_2Var.b;
                            if (i11 < 0) {
                                B2.C_2 label = new B2.C_2(5, textClassification);
                                Drawable drawable = textClassification.getIcon();
                                ComposableLambda icon;
                                if (drawable != null) {
                                    icon = ComposableLambdaKt.composableLambdaInstance(-1123224187, true, new J.m_2(1, drawable));
                                } else {
                                    icon = null;
                                }
                                t.d_2.b(m, label, icon, new A.d0_2(8, context, textClassification), 6);
                            } else {
                                // A non-negative c must be below the number of actions in the
                                // classification, or List.get throws. A negative c uses the
                                // classification's own label and icon instead.
                                RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(i11);
                                boolean isPrimary = i11 == 0;
                                B2.C_2 label = new B2.C_2(6, remoteAction);
                                ComposableLambda icon;
                                // The action at index 0 always gets an icon; later ones only when
                                // shouldShowIcon() is true.
                                if (!isPrimary && !remoteAction.shouldShowIcon()) {
                                    icon = null;
                                } else {
                                    icon = ComposableLambdaKt.composableLambdaInstance(-1261173016, true, new J.m_2(2, remoteAction));
                                }
                                t.d_2.b(m, label, icon, new B.b_2(7, remoteAction), 6);
                            }
                        }
                    } else if (o instanceof H.f_2) {
                        m.a.add(t.b_2.b);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.capturedA;
                J1.e_2 viewModel = (J1.e_2) this.capturedB;
                Function1 onEffect = (Function1) this.capturedC;
                // A fresh objectRef is made per call, and the same observer and objectRef are
                // handed to the returned J1.c_2.
                Ref.ObjectRef objectRef = new Ref.ObjectRef();
                J1.b_2 b_2Var2 = new J1.b_2(viewModel, objectRef, onEffect, 0);
                lifecycleOwner.getLifecycle().addObserver(b_2Var2);
                return new J1.c_2(lifecycleOwner, b_2Var2, objectRef, 0);
            }
            case 7: {
                CallManager callManager = (CallManager) this.capturedC;
                SipSession session = (SipSession) this.capturedA;
                LineInfo lineInfo = (LineInfo) this.capturedB;
                long callId = (Long) input;
                return callManager.loadCall(session, lineInfo.lineId, callId);
            }
            case 8: {
                CallManager callManager2 = (CallManager) this.capturedC;
                SipSession session2 = (SipSession) this.capturedA;
                CallUiState targetCall = (CallUiState) this.capturedB;
                AudioRouteState audioRoute = (AudioRouteState) input;
                Intrinsics.checkNotNullParameter(audioRoute, "audio");
                MutableStateFlow state = callManager2.uiState;
                Object expected;
                SipUiState p5;
                // Each pass rereads the state and rebuilds from it. When the guard below fails, p5
                // is still the value just read, so the loop ends by writing that same object back
                // instead of skipping the write.
                do {
                    Object value2;
                    expected = value2 = state.getValue();
                    p5 = (SipUiState) value2;
                    CallUiState call = p5.call;
                    // The call is updated only while the captured session is still current and the
                    // shown call has targetCall's session and call id and is not ENDING. A route
                    // report for another or finishing call leaves the call untouched.
                    if (callManager2.session == session2 && call != null && call.sessionId == targetCall.sessionId && call.callId == targetCall.callId && call.status != CallState.ENDING) {
                        AudioDevice device = audioRoute.currentDevice();
                        // The speaker flag follows the current device: a null device, or any type
                        // other than SPEAKER, gives false.
                        p5 = SipUiState.copy$default(p5, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                                null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                                null, null, false, false, false, false,
                                CallUiState.copy$default(call, 0L, null, null, null, null, null, 0L, 0L, null, false, false, false,
                                null, null, null, 0L, null, false, (device != null ? device.type : null) == AudioDeviceType.SPEAKER,
                                audioRoute, -402653185), null, false, null, null, null, null, null, null, null, null, null,
                                -1, 131063);
                    }
                } while (!state.compareAndSet(expected, p5));
                return Unit.INSTANCE;
            }
            case 9: {
                String str2 = (String) this.capturedA;
                Function1 transform = (Function1) this.capturedC;
                ContactEntry contactEntry = (ContactEntry) this.capturedB;
                SemanticsPropertyReceiver clearAndSetSemantics = (SemanticsPropertyReceiver) input;
                Intrinsics.checkNotNullParameter(clearAndSetSemantics, "$this$clearAndSetSemantics");
                SemanticsPropertiesKt.setContentDescription(clearAndSetSemantics, str2);
                V0.y_2.l(clearAndSetSemantics, 0);
                SemanticsPropertiesKt.onClick(clearAndSetSemantics, null, new ItemClickAction(transform, contactEntry, 1));
                return Unit.INSTANCE;
            }
            case 10: {
                StateListener recordingActions = (StateListener) this.capturedC;
                CallUiState call2 = (CallUiState) this.capturedB;
                MutableState showSetPinDialog = (MutableState) this.capturedA;
                boolean securePin = (Boolean) input;
                showSetPinDialog.setValue(Boolean.FALSE);
                // Confirmation is turned off before startRecording is called, and only when
                // securePin is true; the dialog flag is cleared either way.
                if (securePin) {
                    ((RecordingController) recordingActions).setReminder(false);
                }
                ((RecordingController) recordingActions).onCallStarted(call2);
                return Unit.INSTANCE;
            }
            case 11: {
                SipEvent callActions = (SipEvent) this.capturedC;
                CallUiState call3 = (CallUiState) this.capturedA;
                PrimaryAccount primaryAccount = (PrimaryAccount) this.capturedB;
                String target = (String) input;
                Intrinsics.checkNotNullParameter(target, "target");
                long callId3 = call3.callId;
                long accountId = primaryAccount.accountId;
                CallManager callManager3 = (CallManager) callActions;
                String strD = CallUtils.normalizeDestination(target);
                // An unusable destination only posts a message; no transfer is started.
                if (strD == null) {
                    MutableStateFlow state2 = callManager3.uiState;
                    Object expected2;
                    SipUiState p52;
                    NotificationCategory category;
                    do {
                        Object value3;
                        expected2 = value3 = state2.getValue();
                        p52 = (SipUiState) value3;
                        category = NotificationCategory.GENERAL;
                    } while (!state2.compareAndSet(expected2,
                            SipUiState.copy$default(p52, null, null, false, 0L, false, null, null, null, 0L, 0L, false, null, false,
                            null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                            null, null, false, false, false, false, null, null, false,
                            CallHelpers.getText("pr_enter_a_valid_destination_number"), category, null, null, null, null, null, null,
                            null, -1, 130879)));
                } else {
                    CallTransferContinuationKt.startBlindTransfer(callManager3, callId3, strD);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                char key = (Character) input;
                SipEvent callActions2 = (SipEvent) this.capturedC;
                CallUiState call4 = (CallUiState) this.capturedB;
                MutableState allDtmf = (MutableState) this.capturedA;
                long callId2 = call4.callId;
                CallManager callManager4 = (CallManager) callActions2;
                StateFlow uiState = callManager4.uiState;
                // Only 0-9, * and # are sent as tones, and only when the current call is on
                // neither local nor remote hold; no current call counts as not held.
                if (StringsKt.contains("0123456789*#", key, false)) {
                    CallUiState activeCall = ((SipUiState) uiState.getValue()).call;
                    if (activeCall == null || !activeCall.localHold) {
                        CallUiState currentCall = ((SipUiState) uiState.getValue()).call;
                        if (currentCall == null || !currentCall.remoteHold) {
                            CallManager.stopWithReason$default(callManager4, callId2, "DTMF", new DialpadKeyCoroutine(callId2, key, null), 26);
                        }
                    }
                }
                // A digit key enters the history even when hold stopped the tone; other keys leave
                // it unchanged. With 64 characters already stored, one more digit drops the
                // oldest.
                String previous = (String) allDtmf.getValue();
                Intrinsics.checkNotNullParameter(previous, "previous");
                // Keeps at most the last 64 dialled digits.
                allDtmf.setValue(StringsKt.contains("0123456789*#", key, false) ? StringsKt.takeLast(previous + key, 64) : previous);
                return Unit.INSTANCE;
            }
            case 13: {
                AudioDevice audioDevice = (AudioDevice) this.capturedC;
                CallUiState call5 = (CallUiState) this.capturedA;
                Resources resources = (Resources) this.capturedB;
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) input;
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                // The description depends only on whether audioDevice.id equals the call's
                // activeDeviceId.
                String string = resources.getString(Intrinsics.areEqual(audioDevice.id, call5.audioRoute.activeDeviceId) ? 2131362383 : 2131362313);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                SemanticsPropertiesKt.setStateDescription(semantics, string);
                return Unit.INSTANCE;
            }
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
            case 25:
                return onDragStart(input);
            case 26:
                return onDragEnd(input);
            case 27:
                return buildSelectionActions(input);
            case 28:
                return onPointerHit(input);
            // Any caseId outside 0 to 28 builds this menu for S.i0_2, in the same order as
            // buildSelectionActions.
            default: {
                S.i0_2 selectionManager = (S.i0_2) this.capturedC;
                CoroutineScope scope = (CoroutineScope) this.capturedA;
                Context context = (Context) this.capturedB;
                G.a_2 menuBuilder = (G.a_2) input;
                menuBuilder.a();
                MutableObjectList menuControl = menuBuilder.a;

                // Cut here also needs h non-null and f not to be a PasswordVisualTransformation.
                boolean canCut = !Y0.O_2.d(selectionManager.n().b) && selectionManager.j() && !(selectionManager.f instanceof PasswordVisualTransformation) && selectionManager.h != null;
                S.Z_2 cutAction = new S.Z_2(selectionManager, null, 1);
                P.O_2 cutLauncher = new P.O_2(scope, cutAction, 1);
                Resources resources = context.getResources();
                A.e_2 cutItem = new A.e_2(24, cutLauncher, null);
                if (canCut) {
                    String string = resources.getString(android.R.string.cut);
                    menuControl.add(new H.d_2(H.e_2.a, string, android.R.attr.actionModeCutDrawable, cutItem));
                }

                // Copy uses the same tests as cut without j().
                boolean canCopy = !Y0.O_2.d(selectionManager.n().b) && !(selectionManager.f instanceof PasswordVisualTransformation) && selectionManager.h != null;
                S.Z_2 copyAction = new S.Z_2(selectionManager, null, 2);
                P.O_2 copyLauncher = new P.O_2(scope, copyAction, 1);
                Resources resources2 = context.getResources();
                A.e_2 copyItem = new A.e_2(24, copyLauncher, null);
                if (canCopy) {
                    String string2 = resources2.getString(android.R.string.copy);
                    menuControl.add(new H.d_2(H.e_2.b, string2, android.R.attr.actionModeCopyDrawable, copyItem));
                }

                // Paste needs j(), x holding true and h non-null.
                boolean canPaste = selectionManager.j() && ((Boolean) selectionManager.x.getValue()).booleanValue() && selectionManager.h != null;
                S.Z_2 pasteAction = new S.Z_2(selectionManager, null, 3);
                P.O_2 pasteLauncher = new P.O_2(scope, pasteAction, 1);
                Resources resources3 = context.getResources();
                A.e_2 pasteItem = new A.e_2(24, pasteLauncher, null);
                if (canPaste) {
                    String string3 = resources3.getString(android.R.string.paste);
                    menuControl.add(new H.d_2(H.e_2.c, string3, android.R.attr.actionModePasteDrawable, pasteItem));
                }

                boolean canSelectAll = Y0.O_2.e(selectionManager.n().b) != selectionManager.n().a.e.length();
                S.n0_2 selectAllAfter = new S.n0_2(selectionManager, 0);
                S.n0_2 selectAllAction = new S.n0_2(selectionManager, 1);
                Resources resources4 = context.getResources();
                A.e_2 selectAllItem = new A.e_2(24, selectAllAction, selectAllAfter);
                if (canSelectAll) {
                    String string4 = resources4.getString(android.R.string.selectAll);
                    menuControl.add(new H.d_2(H.e_2.d, string4, android.R.attr.actionModeSelectAllDrawable, selectAllItem));
                }

                boolean canAutofill = selectionManager.j() && Y0.O_2.d(selectionManager.n().b);
                S.n0_2 autofillAction = new S.n0_2(selectionManager, 2);
                Resources resources5 = context.getResources();
                A.e_2 autofillItem = new A.e_2(24, autofillAction, null);
                if (canAutofill) {
                    String string5 = resources5.getString(android.R.string.autofill);
                    menuControl.add(new H.d_2(H.e_2.e, string5, 0, autofillItem));
                }
                menuBuilder.a();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * flag is neither stored nor read.
     */
    public SwitchLambda(int caseId, Object capturedA, Object capturedB, Object capturedC, boolean flag) {
        this.caseId = caseId;
        this.capturedA = capturedA;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
    }
}
