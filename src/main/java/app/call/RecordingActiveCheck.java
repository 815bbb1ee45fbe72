/*
 * Suspend predicate evaluated against a ProductSipUiState. It returns true unless the current call
 * is the one identified by key, matched on both generation and callId, and that call is answering,
 * active or ending. create binds each incoming UI state to a fresh instance, and invoke runs it at
 * once.
 */
package app.call;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class RecordingActiveCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final CallUiState key;

    public RecordingActiveCheck(CallUiState targetKey, Continuation continuation) {
        super(2, continuation);
        this.key = targetKey;
    }

    @Override
    public final Object invoke(Object currentUiState, Object continuation) {
        // The code has no suspension point, so each call finishes within invokeSuspend and returns
        // the Boolean directly.
        return ((RecordingActiveCheck) create(currentUiState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object uiState, Continuation continuation) {
        RecordingActiveCheck task = new RecordingActiveCheck(this.key, continuation);
        task.state = uiState;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        ProductSipUiState uiState = (ProductSipUiState) this.state;
        CallUiState activeCall = uiState.call;

        boolean isActiveCallElsewhere;
        // With no current call, or with a generation or callId that differs from key, the result
        // is true; for example key generation 3 and id 7 against a current call of generation 3
        // and id 8 gives true.
        if (activeCall == null) {
            isActiveCallElsewhere = true;
        } else {
            long activeGen = activeCall.generation;
            CallUiState expectedKey = this.key;
            isActiveCallElsewhere = true;

            if (activeGen == expectedKey.generation && activeCall.callId == expectedKey.callId) {
                CallState phase = activeCall.phase;
                isActiveCallElsewhere = phase != CallState.ANSWERING &&
                        phase != CallState.ACTIVE &&
                        phase != CallState.ENDING;
            }
        }

        return isActiveCallElsewhere;
    }
}
