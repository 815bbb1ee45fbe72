package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters runSlotCall with zeros
 * and null besides itself.
 */
public final class ProcessContinuation extends ContinuationImpl {
    public int index;
    public int count;
    public Object input;
    public final SipAccountManager result;
    public int state;
    public Mutex step;
    public Object value;

    public ProcessContinuation(SipAccountManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.value = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.runSlotCall(0, 0, null, this);
    }
}
