package app.ui;

import app.call.AttendedTransferState;
import app.call.BlindTransferGate;
import app.call.CallManager;
import app.call.CallUiState;
import app.call.NativeCallCheckTask;
import app.call.SipEvent;
import app.call.TransferResumeAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The two buttons of the call screen's consultation header (CallViews.CallerHeader): kind 2 hands
 * the original call over to the consulted party (consult action 3, BlindTransferGate, only once the
 * consultation is READY), kind 3 goes back to the original call (TransferResumeAction). Either runs
 * as a NativeCallCheckTask on the controller's scope, which checks that the call and the
 * consultation leg are still the ones this button was built for. The controller must be a
 * CallManager, or the cast fails.
 */
public final class CallerAction implements Function0 {
    public final SipEvent controller;
    public final CallUiState call;
    public final AttendedTransferState consult;
    public final int kind;

    public CallerAction(SipEvent controller, CallUiState call, AttendedTransferState consult, int kind) {
        this.controller = controller;
        this.call = call;
        this.consult = consult;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        CallManager callManager = (CallManager) this.controller;
        long callId = this.call.callId;
        // Account 0: the consultation stays on the account of the original call.
        Function2 check;
        switch (this.kind) {
            case 2:
                check = new BlindTransferGate(callManager, callId, 0L);
                break;
            // Kind 3 and any other
            default:
                check = new TransferResumeAction(callId, 0L);
                break;
        }
        NativeCallCheckTask task = new NativeCallCheckTask(callManager, check, callId, this.consult.callId);
        BuildersKt.launch(callManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> task.run(continuation));
        return Unit.INSTANCE;
    }
}
