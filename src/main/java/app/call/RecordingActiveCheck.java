package app.call;

import d2.Continuation;
import f2.SuspendLambda;
import m2.Function2;
import S.ResultKt;
import Z1.Unit;

/**
 * Yields true unless the UI's current call is the one in key and is ANSWERING, ACTIVE or ENDING.
 * No call, a different call, or any other phase all give true.
 */
public final class RecordingActiveCheck extends SuspendLambda implements Function2 {
    public Object state;
    public final CallRecord key;

    public RecordingActiveCheck(CallRecord targetKey, Continuation continuation) {
        super(2, continuation);
        this.key = targetKey;
    }

    @Override
    public final Object invoke(Object currentUiState, Object continuation) {
        return ((RecordingActiveCheck) create((Continuation) continuation, currentUiState)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation create(Continuation continuation, Object uiState) {
        RecordingActiveCheck task = new RecordingActiveCheck(this.key, continuation);
        // The UI state arrives as the first invoke argument and is stored for invokeSuspend.
        task.state = uiState;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.P(state);
        ProductSipUiState uiState = (ProductSipUiState) this.state;
        CallRecord activeCall = uiState.call;

        boolean isActiveCallElsewhere;
        if (activeCall == null) {
            isActiveCallElsewhere = true;
        } else {
            long activeGen = activeCall.generation;
            CallRecord expectedKey = this.key;
            // Stays true when generation or callId differ.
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
