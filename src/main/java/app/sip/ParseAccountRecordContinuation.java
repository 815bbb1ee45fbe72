/*
 * Continuation for SipAccountManager.readCallerId. invokeSuspend records the resumed value, sets
 * the top bit of label and calls readCallerId again with itself, so the suspended call can
 * continue from its saved step.
 */
package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the result and state label for resuming readCallerId.
 */
public final class ParseAccountRecordContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SipAccountManager manager;

    public ParseAccountRecordContinuation(SipAccountManager sipAccountManager, ContinuationImpl completion) {
        super(completion);
        this.manager = sipAccountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.readCallerId(this);
    }
}
