package app.call;

import app.sip.SipAccountManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended state of CallManager.collectIncoming. L$0 holds the account manager across a
 * suspension.
 */
public final class ServiceSuspendContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public SipAccountManager L$0;
    public final /* synthetic */ CallManager service;

    public ServiceSuspendContinuation(CallManager callService, ContinuationImpl continuation) {
        super(continuation);
        this.service = callService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.service.collectIncoming(null, this);
    }
}
