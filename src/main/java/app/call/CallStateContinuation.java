package app.call;

import java.io.Serializable;

import app.sip.ProbeOutcome;
import app.sip.SipAccountManager;

/**
 * Suspended-call state for CallManager.saveAccount. The fields hold locals across suspension
 * points and `label` holds the resume point.
 */
public final class CallStateContinuation extends f2.c_2 {
    public SipAccountManager callState;
    public ProductAccountSettings firstCall;
    public ProductEndpoint callerRef;
    public ProbeOutcome callContext;
    public ProductAccountSettings secondCall;
    public Serializable thirdResult;
    public Object fourthResult;
    public n2.t_2 firstFlow;
    public n2.t_2 secondFlow;
    public Object firstResult;
    public Object secondResult;

    public Object resultValue;

    public int stage;
    public boolean flagDone;
    public boolean flagResumed;

    public int label;

    public final CallManager callService;

    public CallStateContinuation(CallManager callService, f2.c_2 completion) {
        super(completion);
        this.callService = callService;
    }

    @Override
    public final Object r(Object result) {
        this.resultValue = result;
        // The sign bit marks this object as resuming, so saveAccount continues from it instead of
        // treating the placeholder arguments as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.callService.saveAccount(null, null, null, null, null, null, false, false, this);
    }

}
