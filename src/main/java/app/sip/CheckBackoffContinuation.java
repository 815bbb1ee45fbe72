/*
 * Continuation for SipAccountManager.checkBackoff. On resume it stores the incoming value and
 * calls checkBackoff again, passing itself so the call can continue where it suspended.
 */
package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckBackoffContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SipAccountManager manager;

    public CheckBackoffContinuation(SipAccountManager sipAccountManager, ContinuationImpl completion) {
        super(completion);
        this.manager = sipAccountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label tells checkBackoff that this continuation is being resumed,
        // so it reuses this object rather than wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.manager.checkBackoff(this);
    }
}
