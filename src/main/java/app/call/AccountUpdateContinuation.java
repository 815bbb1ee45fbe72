/*
 * Holds the suspended state of CallManager.handleIncoming, with fields for an account id, a
 * SipCallFrame and a CallUiState. On each resumption it stores the value in input, sets the top
 * bit of stateFlags and calls handleIncoming again with null arguments and itself.
 */
package app.call;

import app.dialer.SipCallFrame;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountUpdateContinuation extends ContinuationImpl {
    public Object accountId;
    public SipCallFrame endpointRef;
    public CallUiState settings;
    public Object input;
    public int stateFlags;
    public final CallManager repository;

    public AccountUpdateContinuation(CallManager callRepository, ContinuationImpl continuation) {
        super(continuation);
        repository = callRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        input = obj;
        stateFlags |= Integer.MIN_VALUE;
        return repository.handleIncoming(null, null, this);
    }
}
