package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters create on the
 * manager.
 */
public final class StartRegistrationContinuation extends ContinuationImpl {
    public Object input;
    public final SipAccountManager result;
    public int state;

    public StartRegistrationContinuation(SipAccountManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.create(this);
    }
}
