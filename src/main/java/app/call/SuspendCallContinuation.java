/*
 * Holds the suspended state of CallManager.handleCallEvent, with fields for a ContactSuggestion
 * and a CallUiState. Each resumption stores the value in input, sets the top bit of stateFlags and
 * calls handleCallEvent again with a null argument and this object.
 */
package app.call;

import app.call.ContactSuggestion;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public ContactSuggestion callerState;
    public CallUiState flow;
    public Object input;
    public int stateFlags;
    public final CallManager repository;

    public SuspendCallContinuation(CallManager callRepository, ContinuationImpl continuation) {
        super(continuation);
        repository = callRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        input = obj;
        stateFlags |= Integer.MIN_VALUE;
        return repository.handleCallEvent(null, this);
    }
}
