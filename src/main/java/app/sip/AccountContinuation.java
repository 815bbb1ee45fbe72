package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters awaitSlotResult with null and 0.
 */
public final class AccountContinuation extends ContinuationImpl {
    public int index;
    public Object input;
    public final SipAccountManager result;
    public int state;
    public FrameResult value;

    public AccountContinuation(SipAccountManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.awaitSlotResult(null, 0, this);
    }
}
