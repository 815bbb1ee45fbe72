/*
 * Groups six no-argument callbacks in one class. Each constructor stores its arguments in the five
 * shared fields and sets kind, and invoke switches on kind and casts the fields back to the types
 * that branch needs. The branches route call audio or request a Bluetooth permission, pick and run
 * the record-button action, remove a number from a list and submit it, offer a clipboard paste
 * entry, reset five states, and launch a fetch coroutine. Kinds 2 and 5 are reachable only through
 * the constructor that takes kind as an argument, and any kind outside 0 to 5 runs the fetch
 * branch.
 */
package app.ui;

import androidx.core.content.ContextCompat;

import app.call.ActiveCallRecording;
import app.call.AudioRouteUpdater;
import app.call.CallManager;
import app.call.CallScreens;
import app.call.CallUiState;
import app.call.DdiEntry;
import app.call.DirectoryEntry;
import app.call.InternalNumbers;
import app.call.ProductRecordingUiState;
import app.call.ProductSipUiState;
import app.call.RecordingButtonAction;
import app.call.RecordingController;
import app.call.CallUtils;
import app.call.SipEvent;
import app.call.StateListener;
import app.sip.DispatchTask;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class RecordingEffect implements Function0 {
    /**
     * Typed Object because its content depends on kind: a CallUiState, a Function1, a String, a
     * MutableState or a CoroutineScope.
     */
    public final Object call;
    /**
     * The only field with a fixed type; every branch except kind 0's non-Bluetooth path reads or
     * writes it.
     */
    public final MutableState state;
    public final Object context;
    public final Object holder;
    public final Object extra;
    public final int kind;

    /**
     * A caller-supplied kind must be 2 or 5 for the casts in invoke to match these arguments: both
     * expect a Function1 in call, with kind 2 expecting a List in obj and kind 5 an
     * InternalNumbers.
     */
    public RecordingEffect(Function1 transform, Object obj, MutableState state, MutableState holder, MutableState extra, int n) {
        this.kind = n;
        this.call = transform;
        this.context = obj;
        this.state = state;
        this.holder = holder;
        this.extra = extra;
    }

    /**
     * Kind 0: state becomes TRUE when Bluetooth is available and no permission prompt is needed.
     */
    public RecordingEffect(CallUiState call, Context context, ManagedActivityResultLauncher holder, SipEvent extra, MutableState state) {
        this.kind = 0;
        this.call = call;
        this.context = context;
        this.holder = holder;
        this.extra = extra;
        this.state = state;
    }

    /**
     * Kind 1: state must hold a ProductSipUiState and holder a ProductRecordingUiState, and
     * context must be a RecordingController for the cast in invoke.
     */
    public RecordingEffect(CallUiState call, StateListener context, State holder, MutableState state, MutableState extra) {
        this.kind = 1;
        this.call = call;
        this.context = context;
        this.holder = holder;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Kind 4: all five states are reset when invoked.
     */
    public RecordingEffect(MutableState state, MutableState call, MutableState context, MutableState holder, MutableState extra) {
        this.kind = 4;
        this.state = state;
        this.call = call;
        this.context = context;
        this.holder = holder;
        this.extra = extra;
    }

    /**
     * Kind 3: state receives the menu list and is also handed to the paste task.
     */
    public RecordingEffect(Context context, String display, MutableState state, MutableState holder, TextFieldState extra) {
        this.kind = 3;
        this.context = context;
        this.call = display;
        this.state = state;
        this.holder = holder;
        this.extra = extra;
    }

    /**
     * Kind 6, handled by the default branch.
     */
    public RecordingEffect(CoroutineScope coroutineScope, MutableState state, MutableState context, Function2 holder, MutableState extra) {
        this.kind = 6;
        this.call = coroutineScope;
        this.state = state;
        this.context = context;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CallUiState call = (CallUiState) this.call;
                Context context = (Context) this.context;
                ManagedActivityResultLauncher permissionLauncher = (ManagedActivityResultLauncher) this.holder;
                SipEvent sipEvent = (SipEvent) this.extra;
                if (call.audio.hasBluetooth()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Android 12 and 13 need the Bluetooth permission before routing audio
                    if (31 <= sdkInt && sdkInt < 34 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                        // checkSelfPermission returns 0 when the permission is granted, so the
                        // prompt runs only on API 31 to 33 without the grant. For example, API 33
                        // without it launches the prompt, while API 30 or API 34 sets state to
                        // TRUE directly.
                        permissionLauncher.launch("android.permission.BLUETOOTH_CONNECT");
                    } else {
                        Boolean boolTrue = Boolean.TRUE;
                        this.state.setValue(boolTrue);
                    }
                } else {
                    long callId = call.callId;
                    // extra must be a CallManager; any other SipEvent implementation fails this
                    // cast.
                    CallManager callManager = (CallManager) sipEvent;
                    AudioRouteUpdater routeUpdater = new AudioRouteUpdater(callManager, callId);
                    // Launched in the manager's scope, so invoke returns without waiting for the
                    // route update.
                    BuildersKt.launch(callManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> routeUpdater.run(continuation));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CallUiState call = (CallUiState) this.call;
                StateListener recordingController = (StateListener) this.context;
                State readState = (State) this.holder;
                MutableState reminderState = (MutableState) this.extra;
                ProductRecordingUiState productRecordingUiState = (ProductRecordingUiState) readState.getValue();
                ProductSipUiState sipUiState = (ProductSipUiState) this.state.getValue();
                // These checks throw before any decision is made if either state value or the call
                // is null.
                Intrinsics.checkNotNullParameter(productRecordingUiState, "recording");
                Intrinsics.checkNotNullParameter(sipUiState, "state");
                Intrinsics.checkNotNullParameter(call, "call");
                // Decide what the record button does for this call
                ActiveCallRecording activeRecording = productRecordingUiState.activeFor(call);
                // Stays NONE when this call's recording is already stopping, when another
                // recording is active, or when the recording rules forbid a start.
                RecordingButtonAction buttonAction = RecordingButtonAction.NONE;
                // An active recording for this call yields STOP unless it is already stopping.
                // Otherwise a start is offered only when no recording is active at all and
                // CallUtils.isActiveCallReady accepts the call at recordingNowEpochMs:
                // SHOW_REMINDER when reminders are enabled, START otherwise.
                if (activeRecording != null) {
                    if (!activeRecording.stopping) {
                        buttonAction = RecordingButtonAction.STOP;
                    }
                } else if (productRecordingUiState.active == null && CallUtils.isActiveCallReady(sipUiState, call, sipUiState.recordingNowEpochMs)) {
                    buttonAction = productRecordingUiState.reminderEnabled ? RecordingButtonAction.SHOW_REMINDER : RecordingButtonAction.START;
                }
                // Dispatch depends on RecordingButtonAction's declaration order, so reordering
                // that enum changes behavior. Ordinals 0 and 2 call onRecordingAction, 1 sets
                // reminderState to TRUE, 3 does nothing, and any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = buttonAction.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        reminderState.setValue(Boolean.TRUE);
                    } else if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                    } else {
                        ((RecordingController) recordingController).onRecordingAction(call);
                    }
                } else {
                    ((RecordingController) recordingController).onRecordingAction(call);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 transform = (Function1) this.call;
                // The List cast fails unless the generic constructor received a List as its second
                // argument.
                Iterable iterable = (List) this.context;
                MutableState contacts = (MutableState) this.holder;
                MutableState dialog = (MutableState) this.extra;
                ArrayList arrayList = new ArrayList<>();
                for (Object element : iterable) {
                    // state is read again for every element, and areEqual treats two nulls as
                    // equal; for example, numbers A, B, A with state A leave only B.
                    if (!Intrinsics.areEqual(((DdiEntry) element).number, (String) this.state.getValue())) {
                        arrayList.add(element);
                    }
                }
                // A true result sets holder to FALSE, and false puts 2131362063 into extra.
                if ((Boolean) transform.invoke(arrayList)) {
                    contacts.setValue(Boolean.FALSE);
                } else {
                    dialog.setValue(2131362063);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Context context = (Context) this.context;
                String display = (String) this.call;
                MutableState callback = (MutableState) this.holder;
                TextFieldState iconNative = (TextFieldState) this.extra;
                // May be null, in which case nothing happens, just as with an empty clipboard.
                ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                    MutableState recordings = this.state;
                    // callback is set before the list, and both it and the paste task get the same
                    // recordings state.
                    callback.setValue(new MenuStateAction(recordings));
                    DispatchTask pasteAction = new DispatchTask(clipboardManager, context, recordings, iconNative, 6);
                    // The menu becomes a single entry pairing the display text with the paste
                    // task, replacing any earlier list.
                    recordings.setValue(CollectionsKt.listOf(new Pair(display, pasteAction)));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MutableState call = (MutableState) this.call;
                MutableState context = (MutableState) this.context;
                MutableState holder = (MutableState) this.holder;
                MutableState extra = (MutableState) this.extra;
                this.state.setValue(null);
                call.setValue("");
                context.setValue("");
                holder.setValue(null);
                CallScreens.setBooleanState(extra, true);
                break;
            }
            case 5: {
                Function1 transform2 = (Function1) this.call;
                InternalNumbers internalNumbers = (InternalNumbers) this.context;
                MutableState extra = (MutableState) this.holder;
                MutableState result2 = (MutableState) this.extra;
                // Same filtering as kind 2, but on the directory's phoneNumber with the number
                // read once; a null number fails checkNotNull first.
                Iterable entries = internalNumbers.directory;
                String phoneNumber = (String) this.state.getValue();
                Intrinsics.checkNotNull(phoneNumber);
                Intrinsics.checkNotNullParameter(entries, "entries");
                ArrayList arrayList2 = new ArrayList<>();
                for (Object element : entries) {
                    if (!Intrinsics.areEqual(((DirectoryEntry) element).phoneNumber, phoneNumber)) {
                        arrayList2.add(element);
                    }
                }
                // The filtered list goes into InternalNumbers.copy with mask argument 95. As in
                // kind 2, transform's Boolean result then picks between setting the holder field's
                // state to FALSE and putting 2131362063 into the extra field's state.
                if ((Boolean) transform2.invoke(InternalNumbers.copy(internalNumbers, false, null, null, false, false, arrayList2, false, 95))) {
                    extra.setValue(Boolean.FALSE);
                } else {
                    result2.setValue(2131362063);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineScope coroutineScope = (CoroutineScope) this.call;
                MutableState error = (MutableState) this.context;
                Function2 inputChangeLambda = (Function2) this.holder;
                MutableState loadingMutableState = (MutableState) this.extra;
                MutableState callNumber = this.state;
                // The number is captured before the input state is cleared, so the coroutine gets
                // the old value; error is set to TRUE before the launch.
                String number = (String) callNumber.getValue();
                callNumber.setValue("");
                error.setValue(Boolean.TRUE);
                // FetchAndSetState receives inputChangeLambda, the captured number and both
                // states, and runs asynchronously in the given scope.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchAndSetState(inputChangeLambda, number, loadingMutableState, error, null));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
