/*
 * Coroutine body that decides once whether to set visibleState to false. invoke builds a fresh
 * copy through create with the same five captured values and runs invokeSuspend on it directly, so
 * the body never suspends. The decision uses only the captured call state, transfer state,
 * keepOpen flag and end presentation, never the coroutine scope.
 */
package app.ui;

import app.call.BlindTransferState;
import app.call.CallScreens;
import app.call.CallState;
import app.call.CallUiState;
import app.call.TransferEndPresentation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;

// Clears visibleState unless the call is ending with a transfer result, keepOpen is set or an end presentation is pending;
// with keepOpen and no presentation it is also cleared once the transfer phase is 4 or 5.
public final class PendingDismissAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallUiState call;
    public final BlindTransferState callEndReason;
    public final boolean keepOpen;
    public final TransferEndPresentation sheetState;
    public final MutableState visibleState;

    /**
     * Stores the captured values. The Continuation goes to SuspendLambda with arity 2.
     */
    public PendingDismissAction(CallUiState callUiState, BlindTransferState blindTransferState, boolean z, TransferEndPresentation transferEndPresentation, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.call = callUiState;
        this.callEndReason = blindTransferState;
        this.keepOpen = z;
        this.sheetState = transferEndPresentation;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Runs invokeSuspend once on a fresh copy made by create, then returns unit regardless of the outcome.
        PendingDismissAction pendingDismissAction = (PendingDismissAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        pendingDismissAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TransferEndPresentation transferEndPresentation = this.sheetState;
        MutableState mutableState = this.visibleState;
        return new PendingDismissAction(this.call, this.callEndReason, this.keepOpen, transferEndPresentation, mutableState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result. Otherwise the input is ignored.
        ResultKt.throwOnFailure(obj);
        CallUiState callUiState = this.call;
        CallState callState = callUiState.phase;
        CallState callState2 = CallState.ENDING;
        BlindTransferState blindTransferState = this.callEndReason;
        // z holds when the call is ENDING with a transfer state and no local end request, or when
        // keepOpen is set, or when a presentation exists. For example, ENDING with a transfer
        // state and localEndRequested false gives true even when keepOpen is false.
        boolean z = ((callState == callState2 && blindTransferState != null) && !callUiState.localEndRequested) || this.keepOpen || this.sheetState != null;
        Integer num = new Integer(4);
        Integer num2 = new Integer(5);
        // Phases 4 and 5 are collected into a set. A null transfer state counts as not being in
        // it.
        Iterable iterable = (Iterable) ArraysKt.toSet(new Integer[]{num, num2});
        if (!z) {
            CallScreens.setBooleanState(this.visibleState, false);
        } else if (!(blindTransferState != null ? CollectionsKt.contains(iterable, new Integer(blindTransferState.phase)) : false) || !this.keepOpen || this.sheetState != null) {
        } else {
            // Reached only when z is true, the phase is 4 or 5, keepOpen is true and there is no
            // presentation. For example, keepOpen true with phase 4 and no presentation clears the
            // state, while phase 3 leaves it as it is.
            CallScreens.setBooleanState(this.visibleState, false);
        }
        return Unit.INSTANCE;
    }
}
