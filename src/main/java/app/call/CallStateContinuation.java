/*
 * Holds the suspended state of CallManager.saveAccount: its fields keep locals across suspension
 * points, and label records where execution resumes.
 */
package app.call;

import java.io.Serializable;

import app.sip.ProbeOutcome;
import app.sip.SipAccountManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class CallStateContinuation extends ContinuationImpl {
    public SipAccountManager callState;
    public ProductAccountSettings firstCall;
    public ProductEndpoint callerRef;
    public ProbeOutcome callContext;
    public ProductAccountSettings secondCall;
    public Serializable thirdResult;
    public Object fourthResult;
    public Ref.ObjectRef firstFlow;
    public Ref.ObjectRef secondFlow;
    public Object firstResult;
    public Object secondResult;

    public Object resultValue;

    public int stage;
    public boolean flagDone;
    public boolean flagResumed;

    public int label;

    public final CallManager callService;

    public CallStateContinuation(CallManager callService, Continuation completion) {
        super(completion);
        this.callService = callService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention, which tells
        // saveAccount it is being resumed with this continuation rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.callService.saveAccount(null, null, null, null, null, null, false, false, this);
    }

}
