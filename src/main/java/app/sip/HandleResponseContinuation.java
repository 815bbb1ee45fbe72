package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters awaitResult with two
 * nulls.
 */
public final class HandleResponseContinuation extends ContinuationImpl {
    public Function1 group;
    public Object input;
    public final SipAccountManager result;
    public int state;
    public FrameResult value;

    public HandleResponseContinuation(SipAccountManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.awaitResult(null, null, this);
    }
}
