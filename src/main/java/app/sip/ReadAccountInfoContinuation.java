/*
 * Saved frame for a suspended readAccountInfo call, with a slot for a Mutex. Resuming stores the
 * outcome in input, sets the sign bit of state and calls readAccountInfo again with this frame.
 */
package app.sip;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadAccountInfoContinuation extends ContinuationImpl {
    public Mutex key;
    public Object input;
    public final SipAccountManager result;
    public int state;

    public ReadAccountInfoContinuation(SipAccountManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return this.result.readAccountInfo(this);
    }
}
