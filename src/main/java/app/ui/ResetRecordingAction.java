/*
 * Resets a call's loading and error states, then starts an ActiveCallCheckTask for that call's id
 * in the CallManager's coroutine scope. Both kind branches perform these same steps in the same
 * order.
 */
package app.ui;

import app.call.ActiveCallCheckTask;
import app.call.CallManager;
import app.call.CallUiState;
import app.call.SipEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

public final class ResetRecordingAction implements Function0 {
    public final SipEvent viewModel;
    public final CallUiState call;
    public final MutableState loading;
    public final MutableState error;
    /**
     * Only ever compared with zero.
     */
    public final int kind;

    public ResetRecordingAction(SipEvent viewModel, CallUiState call, MutableState loading, MutableState error, int n) {
        this.kind = n;
        this.viewModel = viewModel;
        this.call = call;
        this.loading = loading;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            // The states are reset before the launch, so they already read FALSE and an empty
            // string when the task starts.
            loading.setValue(Boolean.FALSE);
            error.setValue("");
            long callId = call.callId;
            // viewModel must be a CallManager; any other SipEvent implementation fails this cast.
            CallManager callManager = (CallManager) viewModel;
            // launch returns without waiting for the task, which runs in callManager.scope with
            // the id captured above.
            BuildersKt.launch(callManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new ActiveCallCheckTask(callManager, callId).run(continuation));
            return Unit.INSTANCE;
        }
        loading.setValue(Boolean.FALSE);
        error.setValue("");
        long callId = call.callId;
        CallManager callManager = (CallManager) viewModel;
        BuildersKt.launch(callManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> new ActiveCallCheckTask(callManager, callId).run(continuation));
        return Unit.INSTANCE;
    }
}
