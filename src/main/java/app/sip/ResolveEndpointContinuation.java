package app.sip;

/**
 * Resuming stores the outcome, sets the sign bit of state and re-enters the static resolveEndpoint
 * for the manager.
 */
public final class ResolveEndpointContinuation extends f2.c_2 {
    public Object input;
    public final SipAccountManager result;
    public int state;

    public ResolveEndpointContinuation(SipAccountManager manager, f2.c_2 continuation) {
        super(continuation);
        this.result = manager;
    }

    @Override
    public final Object r(Object outcome) {
        this.input = outcome;
        this.state |= Integer.MIN_VALUE;
        return SipAccountManager.resolveEndpoint(this.result, this);
    }
}
